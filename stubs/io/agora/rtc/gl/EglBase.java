// Stand-in for the Agora RTC SDK: EGL wrapper; only its shared-context handle is used.
package io.agora.rtc.gl;

public abstract class EglBase {
    public interface Context {
    }
}
