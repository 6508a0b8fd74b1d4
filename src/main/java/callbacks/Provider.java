/*
 * Declares a provider that receives a nested Producer callback and returns an Object.
 */
package callbacks;

public interface Provider {

    public interface Producer {
        public Object get();
    }

    public Object provide(Producer producer);
}
