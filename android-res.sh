#!/usr/bin/env bash
# Run by Maven (generate-sources) after dependency:copy-dependencies put every AAR in <build dir>/aar.
# \$1: the build directory (target unless mvn is given -Dbuild.dir=...).
# Puts each AAR's classes in target/classes, links all res/ with Debian's aapt against the
# API 29 framework into target/resources.ap_ (read by Robolectric), and compiles R classes.
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
T=${1:-target} X=${1:-target}/aar-x
rm -rf $X $T/r $T/appres && mkdir -p $X $T/r $T/classes && cp -r src/main/res $T/appres
[ -d src/main/assets ] && A=(-A src/main/assets) || A=()
pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
S=(-S $T/appres)
for f in $T/aar/*.aar; do
  d=$X/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$d/res" ] && S+=(-S "$d/res")
  [ -f "$d/R.txt" ] && cat "$d/R.txt" >> "$T/r/$(pkg "$d/AndroidManifest.xml").txt"
done
# aapt 1 (Android 10) rejects some aapt2-era resources: drop API 31+ qualifiers and patch the rest.
rm -rf $X/*/res/*-v3[1-9]*
find $X/*/res -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e '/<attr name="android:lStar" *\/>/d' \
  -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
find $T/appres $X/*/res -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" -I $FW "${A[@]}" \
  -F $T/resources.ap_ -J $T/r --output-text-symbols $T/r
mv $T/r/R.txt $T/R.txt && rm -f $T/r/R.java && cp $T/R.txt "$T/r/$(pkg src/main/AndroidManifest.xml).txt"
# One R class per package, holding that package's symbols with the ids aapt just assigned.
for t in $T/r/*.txt; do
  p=$(basename "$t" .txt); mkdir -p "$T/r/${p//.//}"
  sort -u "$t" | sort -s -k2,2 | awk -v pkg="$p" '
    BEGIN { print "package " pkg ";\npublic final class R {" }
    NR == FNR { k = $2 " " $3; $1 = $2 = $3 = ""; v[k] = substr($0, 4); next }
    { k = $2 " " $3; if ($3 == "ColorStateListItem_android_lStar") k = "styleable ColorStateListItem_lStar"
      if (!(k in v)) next
      if ($2 != c) { if (c != "") print "}"; c = $2; print "public static final class " c " {" }
      print "public static final " $1 " " $3 " = " v[k] ";" }
    END { if (c != "") print "}"; print "}" }' $T/R.txt - > "$T/r/${p//.//}/R.java"
done
javac -nowarn -d $T/classes $(find $T/r -name R.java)
