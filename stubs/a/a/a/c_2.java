package a.a.a;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the app's event bus library: a() gives the one bus, c(event) posts to it.
 * It hands on to greenrobot's EventBus, so subscribers register on a() with @Subscribe methods.
 */
public class c_2 extends EventBus {
    private static final c_2 BUS = new c_2();

    public static c_2 a() {
        return BUS;
    }

    public void c(Object event) {
        post(event);
    }
}
