// Stand-in for DSBridge: lets an async native method send its result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
