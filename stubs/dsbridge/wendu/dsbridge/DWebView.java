// The project's replacement of DSBridge-Android (wendu.dsbridge, X5 flavour), which is not served
// here.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An X5 WebView whose page can call the methods of Java objects added with addJavascriptObject.
 * This is the project's own small wire protocol, not dsbridge.js's.
 *
 * <p>Java side: an API object's callable methods are its public methods annotated with
 * {@code @android.webkit.JavascriptInterface}, in one of two shapes:
 * <ul>
 * <li>synchronous {@code R m(Object arg)} (R may be void, which answers null);</li>
 * <li>asynchronous {@code void m(Object arg, CompletionHandler<String> handler)}.</li>
 * </ul>
 * {@code arg} is the JSON value the page sent: a String, Number, Boolean, org.json.JSONObject or
 * JSONArray, or null.
 *
 * <p>Page side: the view injects one object, {@code window._dsbridge}, with a single method
 * {@code _dsbridge.call(method, argsJson)}:
 * <ul>
 * <li>{@code method} is "name" for the object added with a null namespace, or "ns.name" (split at
 * the last dot) for one added under namespace "ns";</li>
 * <li>{@code argsJson} is a JSON object {@code {"data": <arg>, "id": <callback id>}}; "id" is given
 * only for an asynchronous call; a missing or non-JSON argsJson means a null arg.</li>
 * </ul>
 * call() returns a JSON text: {@code {"code":0,"data":<result>}} for a synchronous method,
 * {@code {"code":0}} once an asynchronous one has been started, or
 * {@code {"code":-1,"message":"..."}} when there is no such method or it threw.
 * A synchronous method runs on the caller's (JavaScript bridge) thread; an asynchronous one runs on
 * the main thread. Its handler's complete(value) evaluates, on the main thread,
 * {@code window._dsCallbacks[id](value)} (value as a JSON literal) and then deletes that entry;
 * a missing entry is ignored. Example page code:
 * <pre>
 * window._dsCallbacks = window._dsCallbacks || {};
 * var id = Date.now() + Math.random();
 * window._dsCallbacks[id] = function (value) { ... };
 * _dsbridge.call("scanData", JSON.stringify({data: "", id: id}));
 * var r = JSON.parse(_dsbridge.call("testSyn", JSON.stringify({data: "hi"}))).data;
 * </pre>
 */
public class DWebView extends com.tencent.smtt.sdk.WebView {

    private final Map<String, Object> apis = new ConcurrentHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The page's script is what calls the bridge, as in DSBridge.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /**
     * Makes obj's @JavascriptInterface methods callable from the page, under namespace (null: none).
     */
    public void addJavascriptObject(Object obj, String namespace) {
        apis.put(namespace == null ? "" : namespace, obj);
    }

    /**
     * The object the page sees as window._dsbridge.
     */
    public class Bridge {

        @JavascriptInterface
        public String call(String method, String argsJson) {
            JSONObject answer = new JSONObject();
            try {
                int dot = method == null ? -1 : method.lastIndexOf('.');
                String namespace = dot < 0 ? "" : method.substring(0, dot);
                String name = dot < 0 ? method : method.substring(dot + 1);
                Object api = apis.get(namespace);
                JSONObject args = parse(argsJson);
                final Object arg = valueOf(args.opt("data"));
                final Object id = args.opt("id");
                Method async = api == null ? null : find(api, name, Object.class, CompletionHandler.class);
                Method sync = api == null ? null : find(api, name, Object.class);
                if (async != null && (id != null || sync == null)) {
                    startAsync(api, async, arg, id);
                    answer.put("code", 0);
                } else if (sync != null) {
                    Object result = sync.invoke(api, arg);
                    answer.put("code", 0);
                    answer.put("data", result == null ? JSONObject.NULL : result);
                } else {
                    answer.put("code", -1);
                    answer.put("message", "no JavaScript API method " + method);
                }
            } catch (Exception e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                try {
                    answer.put("code", -1);
                    answer.put("message", String.valueOf(cause));
                } catch (JSONException ignored) {
                    // keys are not null
                }
            }
            return answer.toString();
        }
    }

    private void startAsync(final Object api, final Method method, final Object arg, final Object id) {
        final CompletionHandler<Object> handler = new CompletionHandler<Object>() {
            @Override
            public void complete(Object retValue) {
                if (id != null) {
                    String key = JSONObject.quote(String.valueOf(id));
                    evaluate("(function(){var c=window._dsCallbacks,f=c&&c[" + key + "];"
                            + "if(f){delete c[" + key + "];f(" + literal(retValue) + ");}})();");
                }
            }
        };
        onMain(new Runnable() {
            @Override
            public void run() {
                try {
                    method.invoke(api, arg, handler);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    throw new RuntimeException("JavaScript API method " + method.getName() + " failed", cause);
                }
            }
        });
    }

    private void evaluate(final String script) {
        onMain(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    private static Method find(Object api, String name, Class<?>... parameterTypes) {
        try {
            Method method = api.getClass().getMethod(name, parameterTypes);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static JSONObject parse(String argsJson) {
        try {
            return argsJson == null ? new JSONObject() : new JSONObject(argsJson);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static Object valueOf(Object json) {
        return json == JSONObject.NULL ? null : json;
    }

    /**
     * value as a JavaScript literal.
     */
    private static String literal(Object value) {
        String text;
        if (value == null) {
            text = "null";
        } else if (value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            text = String.valueOf(value);
        } else {
            text = JSONObject.quote(String.valueOf(value));
        }
        return text.replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
