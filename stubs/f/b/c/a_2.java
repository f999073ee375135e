// Stand-in for the socket.io client's event emitter under the shortened names the app uses
// (f.b.c.a_2: f = on, e = once, a = emit; its listener a_3 with a(args) = call). Hands on to
// io.socket:socket.io-client's Emitter; listeners run on the client's event thread.
package f.b.c;

import io.socket.emitter.Emitter;

public class a_2 {
    public interface a_3 {
        void a(Object... args);
    }

    private final Emitter emitter;

    protected a_2(Emitter emitter) {
        this.emitter = emitter;
    }

    public void f(String event, final a_3 listener) {
        emitter.on(event, listener::a);
    }

    public void e(String event, final a_3 listener) {
        emitter.once(event, listener::a);
    }

    public void a(String event, Object... args) {
        emitter.emit(event, args);
    }
}
