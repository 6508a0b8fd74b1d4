/*
 * Keeps SDK state in two places: the app's default SharedPreferences, reached through the
 * preference helpers, and an XML file under the external storage root. The XML file groups APP
 * entries by package, each keyed by app key and holding a device identifier, push token, model and
 * OS details. One instance is shared through getInstance, which also stores the latest Context in
 * a static field that getAppName and hasStoragePermission read. XML work runs in a fixed order:
 * initXmlFile or getXmlFile sets the file, loadDocument parses it into a DOM, the read or edit
 * methods walk the package element's APP children, and writeDocument rewrites the whole file.
 * Static helpers for dates, country codes, time zone offset and markup decoding sit alongside.
 */
package com.belnovex.android;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public class SPUtility {

    /**
     * Bound once to the Context passed to the first getInstance call; later calls never rebind it.
     */
    private SharedPreferences prefs;
    /**
     * Overwritten on every getInstance call, so static helpers use whichever Context arrived most
     * recently.
     */
    private static Context context;
    /**
     * Null until initXmlFile or getXmlFile runs; loadDocument and removeApp read this field
     * directly, so one of those two must come first.
     */
    private File xmlFile;
    /**
     * Computed once at class load, a hidden directory directly under the external storage root,
     * ending in a slash so file names can be appended.
     */
    private static final String storageDir =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/.BelnoVex/";
    private static final String xmlFilePath = storageDir + "belnoVex.xml";

    /**
     * Created lazily by getInstance with no synchronization.
     */
    private static SPUtility instance;

    private SPUtility(Context context) {

        this.prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
    }

    /**
     * Parses dateStr with the first pattern and re-formats it with the second, both in the default
     * locale; a ParseException is printed and the empty string returned instead.
     */
    protected static String convertDate(String fromFormat, String toFormat, String dateStr) {
        String result = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(fromFormat);
            Date date = formatter.parse(dateStr);
            SimpleDateFormat newFormat = new SimpleDateFormat(toFormat);
            result = newFormat.format(date);
        } catch (ParseException ignored) {
            ignored.printStackTrace();
        }
        return result;
    }

    /**
     * Maps the default locale's country code to the numeric code from BelnoVexCountryCode,
     * returning -1 when nothing matches or the lookup fails.
     */
    protected static int getCountryCode() {
        int code = -1;
        try {
            String country = Locale.getDefault().getCountry();
            JSONArray data = BelnoVexCountryCode.getCountryCodes();
            // A two-letter country is compared against each entry's cd_2 field and a three-letter
            // one against cd_3; any other length leaves the result at -1.
            if (country.trim().length() == 2) {
                for (int idx = 0; idx < data.length(); idx++) {
                    JSONObject object = (JSONObject) data.get(idx);
                    String cd3 = object.optString("cd_2");
                    // The loop does not stop at a match, so if several entries share a code the
                    // last one wins.
                    if (country.trim().equals(cd3)) {
                        code = object.optInt("cd_num");
                    }
                }
            } else if (country.trim().length() == 3) {
                for (int idx = 0; idx < data.length(); idx++) {
                    JSONObject object = (JSONObject) data.get(idx);
                    String cd3 = object.optString("cd_3");
                    if (country.trim().equals(cd3)) {
                        code = object.optInt("cd_num");
                    }
                }
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Always replaces the static context, even when the instance already exists, so the most
     * recent caller's Context is used by getAppName and hasStoragePermission.
     */
    protected static SPUtility getInstance(Context context) {
        SPUtility.context = context;
        if (instance == null) {
            instance = new SPUtility(context);
        }
        return instance;
    }

    /**
     * Returns the input unchanged when it is null or empty; otherwise replaces entities and the
     * custom tags in order, for example "a&amp;b<br>c" becomes "a&b" followed by a newline and
     * "c".
     */
    protected static String decodeHtml(String message) {
        String result = message;
        if (!TextUtils.isEmpty(message)) {
            // Because &amp; is replaced first, its output can feed the later replacements:
            // "&amp;lt;" ends as "<".
            result = message.replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&quot;", "\"")
                    .replaceAll("&#039;", "'")
                    .replaceAll("<br>", "\n")
                    .replaceAll("<bs>", "\\\\")
                    .replaceAll("<quat>", "\"");
        }
        return result;
    }

    /**
     * Uses literal replace rather than regex, so the single escaped backslash is inserted as is;
     * unlike decodeHtml there is no empty check, and a null message throws.
     */
    protected static String decodeTags(String message) {
        String result;
        result = message.replace("<br>", "\n")
                .replace("<bs>", "\\")
                .replace("<quat>", "\"");
        return result;
    }

    /**
     * Offset of the default time zone at the current instant, including any daylight saving in
     * effect, in whole minutes; for UTC+9 the 32,400,000 ms offset divides by 60000 to 540.
     */
    protected static int getTimezoneOffsetMinutes() {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = Calendar.getInstance(tz);
        int offsetInMillis = tz.getOffset(cal.getTimeInMillis());
        offsetInMillis = offsetInMillis / 60000;
        return offsetInMillis;
    }

    /**
     * 기기 OS 버전 명칭(API 레벨) 획득
     *
     *  GINGERBREAD(API level 9)
     *
     * @return OS 버전 명칭(API 레벨)
     */
    private String getOsVersionName() {
        String osVersionName = null;
        try {
            // Scans every public field of Build.VERSION_CODES and keeps the name whose value
            // equals the running SDK_INT; for SDK 30 this yields "R(API level 30)".
            Field[] fields = Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                // The fields are static, so the object passed to getInt is ignored; a non-int
                // field would throw and land in the catch below.
                int fieldValue = field.getInt(new Object());
                if (fieldValue == android.os.Build.VERSION.SDK_INT) {
                    osVersionName = fieldName + "(API level " + android.os.Build.VERSION.SDK_INT + ")";
                }
            }
        } catch (Exception e) {
            osVersionName = "unknown(API level " + android.os.Build.VERSION.SDK_INT + ")";
        }

        // Covers a device whose SDK_INT matches no field name, so the result always has the
        // "name(API level n)" shape.
        if (TextUtils.isEmpty(osVersionName)) {
            osVersionName = "unknown(API level " + android.os.Build.VERSION.SDK_INT + ")";
        }
        return osVersionName;
    }

    /**
     * Parses xmlFile into a DOM, returning null for a zero-length or missing file (File.length is
     * 0 for both) and for any parse or read failure.
     */
    protected Document loadDocument() {
        DocumentBuilderFactory factory;
        try {
            factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();

            // document load시 Exception 방지-----------
            if (xmlFile.length() == 0) {
                return null;
            }
            // Parser errors are logged through GCMConstants, while any other Throwable is
            // swallowed; callers must treat null as "no data".
            return builder.parse(xmlFile);

        } catch (ParserConfigurationException e) {
            GCMConstants.showLog(e.toString());
        } catch (SAXException e) {
            GCMConstants.showLog(e.toString());
        } catch (IOException e) {
            GCMConstants.showLog(e.toString());
        } catch (Throwable e2) {
        }
        return null;
    }

    /**
     * Reads from the XML file the package element named after the app's package; the result
     * depends on elementName and mode, and is the empty string when storage is disabled, the file
     * is unreadable or nothing matches.
     */
    protected String getXmlValue(Context context, String appKey, String elementName, int mode) {
        if (!BelnoVexManager.isXmlStorageEnabled()) {
            return "";
        }
        String result = "";
        String packageName = getPackageName(context);
        Document doc = loadDocument();
        if (doc == null) {
            return result;
        }
        try {
            NodeList packageNodes = doc.getElementsByTagName(packageName);
            Node parentNode = packageNodes.item(0);
            // For "PACKAGE" the answer is simply the package element's name, which confirms the
            // package entry exists; mode is ignored here.
            if (elementName.equals("PACKAGE")) {
                if (parentNode != null) {
                    result = parentNode.getNodeName();
                }
            } else {
                if (parentNode != null && packageName.equals(parentNode.getNodeName())) {
                    NodeList childNodes = parentNode.getChildNodes();
                    for (int i = 0; i < childNodes.getLength(); i++) {
                        Node temp = childNodes.item(i);
                        if ("APP".equals(temp.getNodeName())) {
                            // Mode 3 is an existence check: it returns the app key back if some
                            // APP child carries that key attribute.
                            if (mode == 3) {
                                if (temp.getAttributes() != null) {
                                    // An APP element without a key attribute makes getNamedItem
                                    // return null and throws; the NullPointerException is caught
                                    // below and the result found so far is returned.
                                    if (appKey.equals(temp.getAttributes().getNamedItem("key")
                                            .getNodeValue())) {
                                        result = temp.getAttributes().getNamedItem("key").getNodeValue();
                                        break;
                                    }
                                }
                            } else {
                                // Child lists include whitespace text nodes, which carry names
                                // such as "#text" and so never match an element name.
                                NodeList elements = temp.getChildNodes();

                                for (int j = 0; j < elements.getLength(); j++) {
                                    Node element = elements.item(j);
                                    String text = element.getTextContent();
                                    if (text != null) {
                                        if (elementName.equals(element.getNodeName())) {
                                            // Mode 4 returns the text of the named element inside
                                            // the APP whose key matches; any mode other than 3 or
                                            // 4 returns the empty string for non-PACKAGE lookups.
                                            if (mode == 4) {
                                                if (appKey.equals(temp.getAttributes().getNamedItem("key")
                                                        .getNodeValue())) {
                                                    result = element.getTextContent();
                                                    // This break only leaves the inner loop; the outer
                                                    // loop keeps scanning APP entries, but result
                                                    // changes again only on another APP with the same
                                                    // key.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Creates the hidden directory if needed, using mkdir, which makes only the last path level,
     * then points xmlFile at the shared file path without creating the file itself.
     */
    protected void initXmlFile(Context context) {
        if (!BelnoVexManager.isXmlStorageEnabled()) {
            return;
        }
        File file = new File(storageDir);
        if(!file.exists()) {
            file.mkdir();
        }
        xmlFile = new File(xmlFilePath);
    }

    /**
     * Deletes the first APP entry under this package whose key equals appKey and writes the
     * document back at once; no match leaves the file untouched.
     */
    protected void removeApp(Context context, String appKey) {
        if (!BelnoVexManager.isXmlStorageEnabled()) {
            return;
        }
        String packageName = getPackageName(context);
        Document doc = loadDocument();
        if (doc == null) {
            return;
        }
        try {
            NodeList packageNodes = doc.getElementsByTagName(packageName);
            Node parentNode = packageNodes.item(0);
            if (parentNode != null && packageName.equals(parentNode.getNodeName())) {
                NodeList childNodes = parentNode.getChildNodes();
                for (int i = 0; i < childNodes.getLength(); i++) {
                    Node temp = childNodes.item(i);
                    if ("APP".equals(temp.getNodeName())) {
                        if (temp.getAttributes() != null) {
                            if (appKey.equals(temp.getAttributes().getNamedItem("key")
                                    .getNodeValue())) {
                                Node node = temp.getParentNode();
                                // Removing from the parent shrinks the live child list, which is
                                // why the loop breaks right after the write instead of continuing.
                                node.removeChild(temp);
                                writeDocument(doc, xmlFile);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records or refreshes this app's entry in the XML file; storage must be enabled, storage
     * permission granted and both macAddr and pushToken non-empty, otherwise it returns without
     * touching anything.
     */
    protected void saveAppInfo(Context context, String appKey, String macAddr,
                               String pushToken) {
        Document doc;
        try {
            if (!BelnoVexManager.isXmlStorageEnabled()) {
                return;
            }
            // Depends on the static context set by getInstance.
            if (!hasStoragePermission()) {
                return;
            }
            if (TextUtils.isEmpty(macAddr)) {
                return;
            }
            if (TextUtils.isEmpty(pushToken)) {
                return;
            }
            String packageName = getPackageName(context);
            String deviceModel = getDeviceModel();
            String androidVersion = getOsVersionName();
            String sdkVersion = getAndroidVersion();
            File file = getXmlFile();
            // With no file yet, the whole document is built with XmlSerializer: a belnovex root,
            // the package element, and one APP holding IDX, TOKEN, MODEL, OS and ANDROID_SDK.
            if (!file.isFile()) {
                // 파일이 없을 경우
                file.createNewFile();
                // The XML is serialized into a StringWriter first and then written as bytes in the
                // platform default charset.
                FileOutputStream fos = new FileOutputStream(file);
                XmlSerializer serializer = Xml.newSerializer();
                StringWriter writer = new StringWriter();
                serializer.setOutput(writer);
                serializer.startDocument(null, true);
                serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
                serializer.startTag(null, "belnovex");
                serializer.startTag(null, packageName);
                serializer.startTag(null, "APP");
                serializer.attribute("", "key", appKey);
                serializer.startTag(null, "IDX");
                serializer.text(macAddr);
                serializer.endTag(null, "IDX");
                serializer.startTag(null, "TOKEN");
                serializer.text(pushToken);
                serializer.endTag(null, "TOKEN");
                serializer.startTag(null, "MODEL");
                serializer.text(deviceModel);
                serializer.endTag(null, "MODEL");
                serializer.startTag(null, "OS");
                serializer.text(androidVersion);
                serializer.endTag(null, "OS");
                // This branch names the version element ANDROID_SDK, while the DOM branches below
                // create and updateApp rewrites an element named SDK.
                serializer.startTag(null, "ANDROID_SDK");
                serializer.text(sdkVersion);
                serializer.endTag(null, "ANDROID_SDK");
                serializer.endTag(null, "APP");
                serializer.endTag(null, packageName);
                serializer.endTag(null, "belnovex");
                serializer.endDocument();
                serializer.flush();
                fos.write(writer.toString().getBytes());
                fos.close();
            } else {
                // With an existing file, three cases follow: no element for this package, a
                // package element with no children, or one that already holds APP entries.
                doc = loadDocument();
                NodeList packageNodes = doc.getElementsByTagName(packageName);
                Node parentNode = packageNodes.item(0);
                // A new package element holding one APP entry is appended to the document root,
                // then the file is rewritten.
                if (parentNode == null || !packageName.equals(parentNode.getNodeName())) {
                    // package이 없을 경우
                    Document rootDoc = doc;
                    Node rootNode = rootDoc.getDocumentElement();

                    parentNode = doc.createElement(packageName);
                    Element child = doc.createElement("APP");
                    child.setAttribute("key", appKey);
                    Node idx = doc.createElement("IDX");
                    idx.appendChild(doc.createTextNode(macAddr));
                    Node token = doc.createElement("TOKEN");
                    token.appendChild(doc.createTextNode(pushToken));
                    Node model = doc.createElement("MODEL");
                    model.appendChild(doc.createTextNode(deviceModel));
                    Node os = doc.createElement("OS");
                    os.appendChild(doc.createTextNode(androidVersion));
                    Node version = doc.createElement("SDK");
                    version.appendChild(doc.createTextNode(sdkVersion));

                    child.appendChild(idx);
                    child.appendChild(token);
                    child.appendChild(model);
                    child.appendChild(os);
                    child.appendChild(version);
                    parentNode.appendChild(child);
                    rootNode.appendChild(parentNode);

                    writeDocument(rootDoc, xmlFile);
                } else {
                    // Only a package element with no child nodes at all lands here; an indented
                    // but empty element still has whitespace children and goes to the last branch,
                    // where updateApp finds no match and the same APP is appended.
                    if (parentNode.getChildNodes().getLength() == 0) {
                        // 저장된 app이 없을 경우
                        Document rootDoc = doc;
                        Element rootNode = rootDoc.getDocumentElement();
                        NodeList root = rootNode.getElementsByTagName(packageName);

                        Element child = doc.createElement("APP");
                        child.setAttribute("key", appKey);
                        Node idx = doc.createElement("IDX");
                        idx.appendChild(doc.createTextNode(macAddr));
                        Node token = doc.createElement("TOKEN");
                        token.appendChild(doc.createTextNode(pushToken));
                        Node model = doc.createElement("MODEL");
                        model.appendChild(doc.createTextNode(deviceModel));
                        Node os = doc.createElement("OS");
                        os.appendChild(doc.createTextNode(androidVersion));
                        Node version = doc.createElement("SDK");
                        version.appendChild(doc.createTextNode(sdkVersion));

                        child.appendChild(idx);
                        child.appendChild(token);
                        child.appendChild(model);
                        child.appendChild(os);
                        child.appendChild(version);

                        // root.item(0) is the same package element already found as parentNode;
                        // the new APP is appended to it.
                        root.item(0).appendChild(child);

                        // Writes to the File from getXmlFile, which is the same object as xmlFile
                        // once that field has been set.
                        writeDocument(rootDoc, file);
                    } else {
                        // 저장된 app이 있을 경우
                        try {
                            Document rootDoc;
                            String model = deviceModel;
                            String os = androidVersion;
                            String sdk = sdkVersion;
                            // Rewrites the matching APP's child values in place; false means no
                            // APP with this key exists under the package.
                            boolean isUpdated = updateApp(packageName, appKey, macAddr,
                                    pushToken, model, os, sdk, doc);
                            // No existing entry with this key, so a new APP is appended beside the
                            // others and existing keys are left alone.
                            if (!isUpdated) {
                                rootDoc = doc;
                                Element rootNode = rootDoc.getDocumentElement();
                                NodeList root = rootNode.getElementsByTagName(packageName);

                                Element child = doc.createElement("APP");
                                child.setAttribute("key", appKey);
                                Node idx = doc.createElement("IDX");
                                idx.appendChild(doc.createTextNode(macAddr));
                                Node token = doc.createElement("TOKEN");
                                token.appendChild(doc.createTextNode(pushToken));
                                Node modelNode = doc.createElement("MODEL");
                                modelNode.appendChild(doc.createTextNode(model));
                                Node osNode = doc.createElement("OS");
                                osNode.appendChild(doc.createTextNode(os));
                                Node versionNode = doc.createElement("SDK");
                                versionNode.appendChild(doc.createTextNode(sdk));

                                child.appendChild(idx);
                                child.appendChild(token);
                                child.appendChild(modelNode);
                                child.appendChild(osNode);
                                child.appendChild(versionNode);
                                root.item(0).appendChild(child);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // Runs whether the entry was updated or appended, so the file is rewritten
                        // in both cases, even if a NullPointerException cut the update short.
                        writeDocument(doc, file);
                    }
                }
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set a value in the shared preferences. To be persisted across
     * creating and destroying activities.
     *
     * @param key Name for the value
     * @param o Integer, Boolean or String value
     */
    protected final void setPreference(String key, Object o) {
        // We shouldn't allow empty strings to be put into preferences
        if (key == null || key.trim().equals("")) {
            // Checked first, so whitespace-only keys are rejected as well.
            return;
        }
        // A null value is ignored rather than clearing the key; removePreference is the way to
        // delete.
        if (o == null) {
            return;
        }
        SharedPreferences.Editor editor;

        // We can do different things depending on the type of the object
        if (o instanceof Integer) {
            editor = prefs.edit().putInt(key, ((Integer) o).intValue());
        } else if (o instanceof Boolean) {
            editor = prefs.edit().putBoolean(key, ((Boolean) o).booleanValue());
        } else {
            // Any value that is neither Integer nor Boolean reaches this cast, so types other than
            // String throw ClassCastException.
            editor = prefs.edit().putString(key, (String) o);
        }
        // commit writes synchronously; its success flag is not checked.
        editor.commit();
    }

    /**
     * Serializes the DOM with an identity Transformer straight into the file, replacing its
     * previous contents; transform errors are only printed.
     */
    protected void writeDocument(Document doc, File file) {
        try {
            Source source = new DOMSource(doc);
            Result result = new StreamResult(file);

            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            xformer.transform(source, result);

        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
    }

    /**
     * True for any stored type under this key, not just strings.
     */
    protected final boolean hasPreference(String key) {
        return prefs.contains(key);
    }

    /**
     * Finds the first APP under the package whose key attribute equals appKey and overwrites the
     * text of its IDX, TOKEN, MODEL, OS and SDK children; children that do not exist are not
     * created.
     */
    protected boolean updateApp(String packageName, String appKey,
                                String macAddr, String pushToken, String deviceModel,
                                String androidVersion, String sdkVersion, Document doc) {
        try {
            NodeList packageNodes = doc.getElementsByTagName(packageName);
            Node parentNode = packageNodes.item(0);
            if (parentNode != null && packageName.equals(parentNode.getNodeName())) {
                NodeList childNodes = parentNode.getChildNodes();
                for (int i = 0; i < childNodes.getLength(); i++) {
                    Node temp = childNodes.item(i);
                    if ("APP".equals(temp.getNodeName())) {
                        if (temp.getAttributes() != null) {
                            // An APP lacking a key attribute throws here; the catch below turns
                            // that into a false result.
                            GCMConstants.showLog("check xml appkey : "
                                    + temp.getAttributes().getNamedItem("key").getNodeValue());
                            if (temp.getAttributes().getNamedItem("key").getNodeValue()
                                    .equals(appKey)) {
                                NodeList elements = temp.getChildNodes();
                                for (int j = 0; j < elements.getLength(); j++) {
                                    Node n = elements.item(j);
                                    String str = n.getNodeName();
                                    if ("IDX".equals(str)) {
                                        n.setTextContent(macAddr);
                                    } else if ("TOKEN".equals(str)) {
                                        n.setTextContent(pushToken);
                                    } else if ("MODEL".equals(str)) {
                                        n.setTextContent(deviceModel);
                                    } else if ("OS".equals(str)) {
                                        n.setTextContent(androidVersion);
                                    } else if ("SDK".equals(str)) {
                                        n.setTextContent(sdkVersion);
                                    }
                                }
                                // Returns after the first matching APP, so duplicate keys further
                                // down are never updated.
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    protected final boolean getPreferenceBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    protected String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * A null package name becomes the literal text "null", which the XML methods then use as an
     * element name.
     */
    protected String getPackageName(Context context) {
        String packageName = context.getPackageName();
        if (packageName == null) {
            packageName = "null";
        }
        return packageName;
    }

    /**
     * Missing keys read as the empty string, so callers cannot tell absent from empty.
     */
    protected final String getPreferenceString(String key) {
        return prefs.getString(key, "");
    }

    /**
     * Relies on the static context from getInstance; if the package lookup fails it falls back to
     * the label from the Context's own ApplicationInfo.
     */
    protected static String getAppName() {
        String appName;
        try {
            PackageManager packageManager = context.getPackageManager();
            appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        return appName;
    }

    /**
     * Splits the comma-separated DEVICE_TAG preference, so "news,sports" gives a two-element list
     * and an empty or missing value gives an empty list; split drops trailing empty entries.
     */
    protected ArrayList getDeviceTags() {
        String deviceTags = getPreferenceString("DEVICE_TAG");
        if (TextUtils.isEmpty(deviceTags)) {
            return new ArrayList();
        } else {
            return new ArrayList(Arrays.asList(deviceTags.split(",")));
        }
    }

    /**
     * Empty or null input is rejected; otherwise the value is rejected if it contains any of the
     * listed substrings.
     */
    protected boolean isSafeValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            ArrayList keyList = new ArrayList();
            keyList.add("<!--");
            keyList.add("-->");
            keyList.add("\"");
            keyList.add("'");
            keyList.add("  //sValid = sValid.replaceAll(\"\\%)");
            keyList.add("/*");
            keyList.add("*/");
            keyList.add("%00");
            keyList.add("&");
            for (Object key : keyList) {
                if (value.contains(key.toString())) {
                    return false;
                }
            }
            return true;
        }
    }

    protected String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The log line reports whether the key is still present after the commit, which should read
     * false.
     */
    protected final void removePreference(String key) {
        SharedPreferences.Editor editor = prefs.edit().remove(key);
        editor.commit();
        GCMConstants.showLog("saving pref " + prefs.contains(key));
    }

    /**
     * Lazily points xmlFile at the shared path, so callers can reach the file even when
     * initXmlFile has not run; the file itself is not created here.
     */
    protected File getXmlFile() {
        if (xmlFile == null) {
            xmlFile = new File(xmlFilePath);
        }
        return xmlFile;
    }

    /**
     * On API 30 and later only all-files access counts; below that both the read and write
     * external storage permissions must be granted, checked through the static context.
     */
    protected boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        return (context.checkSelfPermission(READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED
                && context.checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED);
    }
}
