package app.net;

import java.net.Proxy;

// Maps Proxy.Type constants to the case numbers used by switch statements.
public abstract class ProxyTypeSwitchMap {
   public static final int[] $SwitchMap$java$net$Proxy$Type;

   static {
      // Sized to every Proxy.Type; types not listed stay 0, the switch default.
      int[] mapping = new int[Proxy.Type.values().length];
      // The catch keeps class loading working if the constant is absent at run time.
      try {
         mapping[Proxy.Type.DIRECT.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$java$net$Proxy$Type = mapping;
   }
}
