package json;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import encoderconfig.Configurator;
import encoderconfig.EncoderConfig;
import encoding.DataEncoder;
import encoding.EncodingException;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;
import encoding.ValueEncoder;
import encoding.ValueEncoderContext;

/**
 * A builder for {@link DataEncoder}.
 *
 * <p>Provides APIs for registration of type-specific encoding logic. If no encoding logic is registered for a type,
 * encoding fails with an {@link EncodingException}.
 */
public final class JsonEncoderBuilder implements EncoderConfig {

    /**
     * Used for any type with no registered encoder. It throws an unchecked EncodingException
     * naming the class.
     */
    private static final ObjectEncoder fallbackEncoderLambda =
            (ObjectEncoder) (obj, context) -> {
                throwUnsupported(obj, (ObjectEncoderContext) context);
            };
    private static final ValueEncoder stringEncoder =
            (ValueEncoder) (obj, valueContext) -> {
                encodeString((String) obj, (ValueEncoderContext) valueContext);
            };
    private static final ValueEncoder booleanEncoder =
            (ValueEncoder) (obj, valueContext) -> {
                encodeBoolean((Boolean) obj, (ValueEncoderContext) valueContext);
            };
    private static final Iso8601DateEncoder dateEncoder = new Iso8601DateEncoder();

    /**
     * A class sits in at most one of these maps, because each register method removes it from the
     * other.
     */
    private final Map objectEncoders = new HashMap();
    private final Map valueEncoders = new HashMap();

    private ObjectEncoder fallbackEncoder;
    private boolean ignoreNullValues;

    /**
     * Defaults: String, Boolean and Date are encoded as plain values, and nulls are not ignored
     * unless configured.
     */
    public JsonEncoderBuilder() {
        this.fallbackEncoder = fallbackEncoderLambda;
        this.ignoreNullValues = false;

        registerValueEncoder(String.class, stringEncoder);
        registerValueEncoder(Boolean.class, booleanEncoder);
        registerValueEncoder(Date.class, dateEncoder);

    }

    private static void throwUnsupported(Object o, ObjectEncoderContext context) {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }

    private static void encodeString(String str, ValueEncoderContext valueContext) throws IOException {
        valueContext.writeString(str);
    }

    private static void encodeBoolean(Boolean b2, ValueEncoderContext valueContext) throws IOException {
        valueContext.writeBoolean(b2);
    }

    /**
     * Return a JsonEncoder instance configured with the settings provided by JsonEncoderBuilder.
     */
    public DataEncoder createEncoder() {
        return new DataEncoder() {

            @Override
            public void encodeTo(Object object, Writer writer)
                    throws IOException {
                // Each call builds a fresh context, writes one root object and closes it.
                JsonEncoderContext jsonEncoderContext = new JsonEncoderContext(writer, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
                jsonEncoderContext.add(object, false);
                jsonEncoderContext.close();
            }

            @Override
            public String encode(Object object) {
                StringWriter stringWriter = new StringWriter();
                try {
                    encodeTo(object, stringWriter);
                } catch (IOException ignored) {
                }
                return stringWriter.toString();
            }
        };
    }

    /**
     * Add configurations to this instance of JsonEncoderBuilder.
     */
    public JsonEncoderBuilder configure(Configurator jsonConfiguration) {
        jsonConfiguration.configure(this);
        return this;
    }

    /**
     * @param ignoreNullValues whether to ignore null values when JSON encoding.
     */
    public JsonEncoderBuilder setIgnoreNullValues(boolean ignoreNullValues) {
        this.ignoreNullValues = ignoreNullValues;
        return this;
    }

    /**
     * Register an object encoder.
     *
     * @param clazz         Object type to encode.
     * @param objectEncoder The encoder to use to serialize objects of given {@code clazz}. Registered objectEncoder
     *                      will override any previously registered encoder for the same type.
     */
    @Override
    public JsonEncoderBuilder registerEncoder(Class clazz, ObjectEncoder objectEncoder) {
        // Also drops any value encoder for the class, so the object encoder is the one used.
        this.objectEncoders.put(clazz, objectEncoder);
        this.valueEncoders.remove(clazz);
        return this;
    }

    /**
     * Register a value encoder that serializes objects of registered type to JSON values directly.
     *
     * @param clazz        Object type to encode.
     * @param valueEncoder The encoder to use. Registered valueEncoder will override any previously registered
     *                     encoder for the same type.
     */
    public JsonEncoderBuilder registerValueEncoder(Class clazz, ValueEncoder valueEncoder) {
        this.valueEncoders.put(clazz, valueEncoder);
        this.objectEncoders.remove(clazz);
        return this;
    }

    private static final class Iso8601DateEncoder implements ValueEncoder {

        /**
         * Formats in UTC with a literal Z and millisecond precision, e.g. Date(0) gives
         * "1970-01-01T00:00:00.000Z".
         */
        private static final DateFormat isoFormat;

        static {
            isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Object obj, Object valueContext) throws IOException {
            encode2((Date) obj, (ValueEncoderContext) valueContext);
        }

        public void encode2(Date obj, ValueEncoderContext valueContext) throws IOException {
            String targetDateString;
            synchronized (isoFormat) {
                targetDateString = isoFormat.format(obj);
            }
            valueContext.writeString(targetDateString);
        }
    }
}
