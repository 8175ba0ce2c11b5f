/*
 * Serves four unrelated roles from one class, and each method casts the two untyped fields to the
 * types its role needs. It acts as a Room data access object over emotion_records, a view binding
 * rooted at a ConstraintLayout, a window-insets listener that forwards a copied padding, and an
 * OkHttp callback that completes a WebSocket upgrade. The Room methods bind a time range as text,
 * wrap the query in an EmotionDaoCallable and run it through CoroutinesRoom on the database in
 * owner. The WebSocket path checks the upgrade, parses the server's extension header, stores the
 * result in the RealWebSocket by reflection, then opens the socket and reads frames.
 */
package app.data;

import android.os.CancellationSignal;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.viewbinding.ViewBinding;

import com.meldario.lizhikongjian.data.AppDatabase_Impl;

import app.emotion.EmotionType;

import com.google.android.material.internal.ViewUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.Util;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketExtensions;

import java.lang.reflect.Field;
import java.util.ArrayDeque;

import kotlin.text.StringsKt;

import app.emotion.EmotionRecord;
import app.emotion.EmotionStat;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.datetime.LocalDateTime;

public final class EmotionRecordDao implements OnApplyWindowInsetsListener, ViewBinding, Callback {
   /**
    * Holds the database, the root layout, the wrapped insets listener or the RealWebSocket,
    * depending on who built this instance; calling a method meant for another role fails with
    * ClassCastException.
    */
   public final Object owner;
   /**
    * Paired with owner: the insertion adapter, the bottom navigation view, the initial padding, or
    * the upgrade Request.
    */
   public final Object helper;

   public EmotionRecordDao(Object owner, Object helper) {
      this.owner = owner;
      this.helper = helper;
   }

   public EmotionRecordDao(AppDatabase_Impl database) {
      this.owner = database;
      this.helper = new EmotionRecordInsertionAdapter(this, database);
   }

   // Converts a stored emotion_type column value back to its enum constant.
   public static EmotionType toEmotionType(EmotionRecordDao dao, String value) {
      EmotionType type;
      // Matching is exact and case-sensitive: "CALM" yields CALM, while "calm" or any name outside
      // these five reaches the default and throws; a null value makes the String switch throw
      // NullPointerException.
      switch (value) {
         case "EXCITED":
            type = EmotionType.EXCITED;
            break;
         case "ANNOYED":
            type = EmotionType.ANNOYED;
            break;
         case "CALM":
            type = EmotionType.CALM;
            break;
         case "ANGRY":
            type = EmotionType.ANGRY;
            break;
         case "HAPPY":
            type = EmotionType.HAPPY;
            break;
         default:
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
      }
      return type;
   }

   public Object getRecordsBetween(LocalDateTime start, LocalDateTime end, Continuation<? super List<EmotionRecord>> continuation) {
      // BETWEEN includes both ends, and the bounds are bound as LocalDateTime.toString() text, so
      // rows match by string comparison against created_at; results come newest first.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM emotion_records WHERE created_at BETWEEN ? AND ? ORDER BY created_at DESC",
            2);
      query.bindString(1, start.toString());
      query.bindString(2, end.toString());
      CancellationSignal signal = DBUtil.createCancellationSignal();
      // The third argument differs between the two queries and selects how EmotionDaoCallable
      // handles the rows.
      EmotionDaoCallable callable = new EmotionDaoCallable(this, query, 0);
      // false runs the read outside a transaction; the signal lets cancelling the calling
      // coroutine cancel the query, and the call returns the list or a suspension marker, as a
      // Kotlin suspend function does.
      return CoroutinesRoom.execute((AppDatabase_Impl) this.owner, false, signal, callable, continuation);
   }

   public Object countByEmotionType(LocalDateTime start, LocalDateTime end, Continuation<? super List<EmotionStat>> continuation) {
      // Yields one row per emotion type present in the range with its row count; a type with no
      // records in the range gets no row at all rather than a zero count.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT emotion_type, COUNT(*) AS count \n        FROM emotion_records \n        WHERE created_at BETWEEN ? AND ?\n        GROUP BY emotion_type\n    ",
            2);
      query.bindString(1, start.toString());
      query.bindString(2, end.toString());
      CancellationSignal signal = DBUtil.createCancellationSignal();
      EmotionDaoCallable callable = new EmotionDaoCallable(this, query, 2);
      return CoroutinesRoom.execute((AppDatabase_Impl) this.owner, false, signal, callable, continuation);
   }

   public Object insert(EmotionRecord record, Continuation continuation) {
      // Any index other than 0, 1 and 2 makes EmotionDaoCallable insert the record; true runs it
      // inside Room's transaction.
      EmotionDaoCallable callable = new EmotionDaoCallable(this, record, 3);
      return CoroutinesRoom.execute((AppDatabase_Impl) this.owner, true, callable, continuation);
   }

   @Override
   public View getRoot() {
      // Valid only on the instance MainActivity builds from its inflated layout, where owner is
      // the root ConstraintLayout.
      return (ConstraintLayout) this.owner;
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      // Hand the listener a copy so the initial padding stays unchanged.
      ViewUtils.RelativePadding padding = new ViewUtils.RelativePadding(0, 0, 0, 0);
      // Example: with a stored top of 8, each pass hands the listener a copy with top 8, so adding
      // a 24 inset gives 32 every time instead of 32, then 56.
      ViewUtils.RelativePadding initialPadding = (ViewUtils.RelativePadding) this.helper;
      padding.start = initialPadding.start;
      padding.top = initialPadding.top;
      padding.end = initialPadding.end;
      padding.bottom = initialPadding.bottom;
      return ((ViewUtils.OnApplyWindowInsetsListener) this.owner).onApplyWindowInsets(view, insets, padding);
   }

   /**
    * Called when the upgrade request fails before any response exists, so the failure carries a
    * null response.
    */
   @Override
   public void onFailure(Call call, IOException e) {
      ((RealWebSocket) this.owner).failWebSocket(e, (Response) null);
   }

   @Override
   public void onResponse(Call call, Response response) {
      Exchange exchange = response.exchange();

      RealWebSocket.Streams streams;
      // checkUpgradeSuccess throws if the response is not a valid WebSocket upgrade; on any
      // IOException here the socket is failed with the response, the response is closed and the
      // exchange is released before returning, so no reader or writer is set up.
      try {
         ((RealWebSocket) this.owner).checkUpgradeSuccess$okhttp(response, exchange);
         streams = exchange.newWebSocketStreams();
      } catch (IOException e) {
         ((RealWebSocket) this.owner).failWebSocket(e, response);
         Util.closeQuietly(response);
         if (exchange != null) {
            exchange.bodyComplete(-1L, true, true, (IOException) null);
         }

         return;
      }

      // Each Sec-WebSocket-Extensions header, matched ignoring case, is split at commas into
      // extensions and at semicolons into parameters; all such headers feed the same variables, so
      // a parameter repeated in a second header counts as a duplicate.
      Headers responseHeaders = response.headers();
      int headerCount = responseHeaders.size();
      boolean perMessageDeflate = false;
      boolean clientNoContextTakeover = false;
      boolean serverNoContextTakeover = false;
      boolean unexpectedValues = false;
      Integer clientMaxWindowBits = null;
      Integer serverMaxWindowBits = null;

      for (int i = 0; i < headerCount; i++) {
         if (StringsKt.equals(responseHeaders.name(i), "Sec-WebSocket-Extensions", true)) {
            String header = responseHeaders.value(i);
            int pos = 0;

            while (pos < header.length()) {
               // Trace for "permessage-deflate; server_max_window_bits=10": commaIndex is the
               // header length, semicolonIndex is 18, the token is permessage-deflate and pos
               // becomes 19, so the inner loop reads the parameter.
               int commaIndex = Util.delimiterOffset(header, ',', pos, header.length());
               int semicolonIndex = Util.delimiterOffset(header, ';', pos, commaIndex);
               String extensionToken = Util.trimSubstring(header, pos, semicolonIndex);
               // With no parameters, semicolonIndex equals commaIndex, so pos steps past the comma
               // to the next extension.
               pos = semicolonIndex + 1;
               if (extensionToken.equalsIgnoreCase("permessage-deflate")) {
                  if (perMessageDeflate) {
                     unexpectedValues = true;
                  }

                  perMessageDeflate = true;

                  while (pos < commaIndex) {
                     semicolonIndex = Util.delimiterOffset(header, ';', pos, commaIndex);
                     int equalsIndex = Util.delimiterOffset(header, '=', pos, semicolonIndex);
                     String parameterName = Util.trimSubstring(header, pos, equalsIndex);
                     String parameterValue;
                     if (equalsIndex < semicolonIndex) {
                        parameterValue = Util.trimSubstring(header, equalsIndex + 1, semicolonIndex);
                        if (parameterValue.length() >= 2 && StringsKt.startsWith(parameterValue, "\"", false) && StringsKt.endsWith(parameterValue, "\"", false)) {
                           parameterValue = parameterValue.substring(1, parameterValue.length() - 1);
                        }
                     } else {
                        parameterValue = null;
                     }

                     // After the last parameter semicolonIndex equals commaIndex, so pos passes
                     // the comma and this loop ends.
                     pos = semicolonIndex + 1;
                     if (parameterName.equalsIgnoreCase("client_max_window_bits")) {
                        if (clientMaxWindowBits != null) {
                           unexpectedValues = true;
                        }

                        if (parameterValue != null) {
                           clientMaxWindowBits = StringsKt.toIntOrNull(parameterValue);
                        } else {
                           clientMaxWindowBits = null;
                        }

                        // A missing or non-numeric value leaves null and falls through to the
                        // unexpected-value flag below.
                        if (clientMaxWindowBits != null) {
                           continue;
                        }
                     } else if (parameterName.equalsIgnoreCase("client_no_context_takeover")) {
                        if (clientNoContextTakeover) {
                           unexpectedValues = true;
                        }

                        clientNoContextTakeover = true;
                        if (parameterValue != null) {
                           unexpectedValues = true;
                        }
                        continue;
                     } else if (parameterName.equalsIgnoreCase("server_max_window_bits")) {
                        if (serverMaxWindowBits != null) {
                           unexpectedValues = true;
                        }

                        if (parameterValue != null) {
                           serverMaxWindowBits = StringsKt.toIntOrNull(parameterValue);
                        } else {
                           serverMaxWindowBits = null;
                        }

                        if (serverMaxWindowBits != null) {
                           continue;
                        }
                     } else if (parameterName.equalsIgnoreCase("server_no_context_takeover")) {
                        if (serverNoContextTakeover) {
                           unexpectedValues = true;
                        }

                        serverNoContextTakeover = true;
                        if (parameterValue != null) {
                           unexpectedValues = true;
                        }
                        continue;
                     }

                     // Unknown parameter or a window size that isn't a number.
                     unexpectedValues = true;
                  }

                  continue;
               }

               // Any other extension token, including an empty one from a leading comma, is
               // unexpected.
               unexpectedValues = true;
            }
         }
      }

      WebSocketExtensions extensions = new WebSocketExtensions(perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits,
            serverNoContextTakeover, unexpectedValues);
      webSocketField(this.owner, "extensions", extensions);

      // The server may only narrow its own window to 8..15 bits; anything else is rejected.
      boolean extensionsValid;
      // Any client_max_window_bits in the response or any flagged value rejects it; e.g.
      // server_max_window_bits=10 passes, 16 or 7 fails, and no window parameter at all passes.
      if (!unexpectedValues && clientMaxWindowBits == null) {
         if (serverMaxWindowBits == null) {
            extensionsValid = true;
         } else {
            int windowBits = serverMaxWindowBits;
            extensionsValid = 8 <= windowBits && windowBits <= 15;
         }
      } else {
         extensionsValid = false;
      }

      if (!extensionsValid) {
         RealWebSocket webSocket = (RealWebSocket) this.owner;
         // Pending queued messages are dropped under the socket's lock before the close with code
         // 1010 is requested; the method does not return, so the setup below still runs.
         synchronized (webSocket) {
            ((ArrayDeque<?>) webSocketField(webSocket, "messageAndCloseQueue", null)).clear();
            webSocket.close(1010, "unexpected Sec-WebSocket-Extensions in response header");
         }
      }

      try {
         // The redacted URL keeps credentials and path details out of the name given to the reader
         // and writer.
         String name = Util.okHttpName + " WebSocket " + ((Request) this.helper).url().redact();
         ((RealWebSocket) this.owner).initReaderAndWriter(name, streams);
         RealWebSocket webSocket = (RealWebSocket) this.owner;
         // Any exception from setup, onOpen or loopReader() is reported as a failure with no response.
         webSocket.getListener$okhttp().onOpen(webSocket, response);
         ((RealWebSocket) this.owner).loopReader();
      } catch (Exception e) {
         ((RealWebSocket) this.owner).failWebSocket(e, (Response) null);
      }
   }

   // RealWebSocket keeps extensions and messageAndCloseQueue private: a non-null value is stored in
   // the named field, and the field's value is returned.
   private static Object webSocketField(Object webSocket, String name, Object value) {
      // The field must be declared by RealWebSocket itself; a null value only reads it, and a
      // missing field or denied access becomes an unchecked IllegalStateException.
      try {
         Field field = RealWebSocket.class.getDeclaredField(name);
         field.setAccessible(true);
         if (value != null) {
            field.set(webSocket, value);
         }
         return field.get(webSocket);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }
}
