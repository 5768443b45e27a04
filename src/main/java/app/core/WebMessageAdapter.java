/*
 * Wraps one untyped payload whose real type depends on the constructor used: an object passed in,
 * a settings file under a file store, or an empty container picked by a kind code. Each accessor
 * casts the payload to the type it expects: a list of message parts, a nested float map, a file,
 * or web message data. Using an accessor on a payload of another type throws ClassCastException.
 * The boundary methods read data and ports from web message data, building each port's boundary
 * proxy on first request.
 */
package app.core;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebMessageAdapter implements WebMessageBoundaryInterface {
    /**
     * Never typed; each method casts it to the shape it needs.
     */
    public Object mPayload;
    
    public WebMessageAdapter(final Object payload) 
    {
        mPayload = payload;
    }

    public WebMessageAdapter(storage.FileStore fileStore) {
        // The file only is named here; its contents are read by readCachedSettings.
        mPayload = new File(fileStore.filesDir, "com.crashlytics.settings.json");
    }

    public final store.PayloadData getPayloadObject() 
    {
        return (store.PayloadData) mPayload;
    }

    @SuppressWarnings ("unchecked")
    public final String joinTextLines() 
    {
        StringBuilder b = new StringBuilder();
        // A newline goes before every part but the first: texts "a" and "b" give "a\nb", an empty
        // list gives "", and a null text is appended as "null".
        for (int i = 0; i < ((List<message.MessagePart>) mPayload).size(); i++) 
        {
            if (i != 0) {
                b.append('\n');
            }
            b.append(((List<message.MessagePart>) mPayload).get(i).text);
        }
        return b.toString();
    }    

    public final float getFloatValue(Object keyObject, String key) 
    {
        // cast payload to HashMap
        HashMap<Object, HashMap<String, float[]>> map = (HashMap<Object, HashMap<String, float[]>>) mPayload;

        // NaN marks every miss: absent outer key, null or keyless inner map, null array, or empty
        // array.
        if (!map.containsKey(keyObject)) {
            return Float.NaN;
        }

        HashMap<String, float[]> valueMap = map.get(keyObject);
        boolean condition = valueMap == null || !valueMap.containsKey(key);
        if (condition) {
            return Float.NaN;
        }

        float[] values = valueMap.get(key);
        if (values == null) {
            return Float.NaN;
        }

        // Only the first element counts: {2.5f, 7f} returns 2.5.
        if (values.length > 0) {
            return values[0];
        } 
        else {
            return Float.NaN;
        }
    }

    public final ArrayList<media.MessageAttachment> collectAttachments() {
        ArrayList<media.MessageAttachment> attachments = new ArrayList<>();

        // Keeps part order, skips parts without an attachment, and returns a new list each call.
        List<message.MessagePart> parts = (List<message.MessagePart>) mPayload;
        for (message.MessagePart part : parts) {
            media.MessageAttachment attachment = part.attachment;
            if (attachment != null) {
                attachments.add(attachment);
            }
        }
        return attachments;
    }

    public final org.json.JSONObject readCachedSettings() 
    {

        // Level 3 is Log.DEBUG; the check is made once and reused.
        final boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
        org.json.JSONObject jSONObject = null;
        FileInputStream fileInputStream = null;
        
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }

        try 
        {
            File file = (File) mPayload;
            // A missing file leaves the result null and logs at level 2, Log.VERBOSE, when
            // enabled.
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                jSONObject = new org.json.JSONObject(streams.StreamUtils.readToString(fileInputStream));
            }
            else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } 
        catch (Exception e) 
        {
            // Any exception from opening, reading or JSON parsing is logged and swallowed, so null
            // means either no file or unusable contents.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
        } 
        finally 
        {
            // Runs on every path; the stream is still null when the file did not exist.
            streams.StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.");
        }

        return jSONObject;
    }

    // --------------------------------------------------
    // WebMessageBoundaryInterface methods
    // --------------------------------------------------
    
    @Override
    public String[] getSupportedFeatures() 
    {
        return new String[0]; 
    }
    @Override
    public java.lang.reflect.InvocationHandler getMessagePayload() 
    {
        throw new UnsupportedOperationException("This method is not yet supported");           
    }
    @Override
    public String getData() 
    {
        return ((webmessage.WebMessageData) mPayload).data;
    }
    @Override
    public java.lang.reflect.InvocationHandler[] getPorts() 
    {
        webmessage.MessagePort[] ports = ((webmessage.WebMessageData) mPayload).ports;
        // No ports gives null, not an empty array.
        if (ports == null) 
        {
            return null;
        }
        java.lang.reflect.InvocationHandler[] boundaryInterfaces = new java.lang.reflect.InvocationHandler[ports.length];
        for (int i = 0; i < ports.length; i++) 
        {
            webport.PortHolder compatMessagePort = (webport.PortHolder) ports[i];
            // The boundary proxy is built once per port and cached on its holder, so later calls
            // reuse it.
            if (compatMessagePort.boundaryPort == null) 
            {
                Class<WebMessagePortBoundaryInterface> cls = WebMessagePortBoundaryInterface.class;
                converter.ConverterHolder compatConverter = webport.PortRegistry.Instances.converter;
                android.webkit.WebMessagePort frameworkMessagePort = compatMessagePort.frameworkPort;
                // The framework port is converted through the shared converter's boundary object,
                // then wrapped in a proxy implementing WebMessagePortBoundaryInterface.
                compatMessagePort.boundaryPort = proxy.ProxyFactory.createProxy(cls, ((WebkitToCompatConverterBoundaryInterface) compatConverter.boundary).convertWebMessagePort(frameworkMessagePort));
            }
            // Returns each proxy's invocation handler, in the same order as the ports.
            boundaryInterfaces[i] = java.lang.reflect.Proxy.getInvocationHandler(compatMessagePort.boundaryPort);
        }
        return boundaryInterfaces;
    }

    // picks the payload container for the given kind
    public WebMessageAdapter(int kind) {
        // Kind 2 gives a PayloadData, 3 a HashMap, 8 an ArrayList, and any other kind except 5 an
        // ArrayDeque; kind 4, for example, gives an ArrayDeque.
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 5) {
                    if (kind != 8) {
                        mPayload = new ArrayDeque<>();
                        return;
                    }
                    mPayload = new ArrayList<>();
                    return;
                }
                // Kind 5 leaves the payload null.
                return;
            }
            mPayload = new HashMap<>();
            return;
        }
        mPayload = new store.PayloadData();
    }

}
