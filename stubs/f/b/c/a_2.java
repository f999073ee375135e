// Stand-in for the socket.io client's event emitter under the shortened names the app uses
// (f.b.c.a_2: f = on, e = off, a = emit; its listener a_3 with a(args) = call). Hands on to
// io.socket:socket.io-client's Emitter; listeners run on the client's event thread.
package f.b.c;

import io.socket.emitter.Emitter;

public class a_2 {
    public interface a_3 {
        void a(Object... args);
    }

    private final Emitter emitter;
    private final java.util.Map<a_3, Emitter.Listener> listeners = new java.util.HashMap<>();

    protected a_2(Emitter emitter) {
        this.emitter = emitter;
    }

    public void f(String event, final a_3 listener) {
        emitter.on(event, listeners.computeIfAbsent(listener, l -> l::a));
    }

    public void e(String event, final a_3 listener) {
        Emitter.Listener registered = listeners.get(listener);
        if (registered != null) {
            emitter.off(event, registered);
        }
    }

    public void a(String event, Object... args) {
        emitter.emit(event, args);
    }
}
