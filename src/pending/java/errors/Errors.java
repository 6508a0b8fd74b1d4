/*
 * Declares, in an abstract class, a static method that takes an ErrorSource and is typed to return
 * a Throwable.
 */
package errors;

public abstract class Errors {

    public static Throwable toThrowable(ErrorSource thrown) {
        throw null;
    }

}
