/*
 * Stand-in for the app's backend (the fourteen *.example hosts the app calls): starts it, once per
 * JVM, on https://127.0.0.1:443, and holds the switches that tests may use.
 *
 * Tests call Backend.start() before the app makes its first request. Robolectric loads test
 * classes again in each sandbox, so every public method here runs on the copy of this class that
 * the JVM's system class loader holds: there is one server and one state per JVM.
 */
package com.demo.datingapp.backend;

import com.sun.net.httpserver.HttpsServer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Backend {

    /** Written by build/prepare.py, relative to the project's root (the tests' working folder). */
    static final String KEY_STORE = "target/backend-key.p12";
    static final String KEY_STORE_PASSWORD = "backend";
    static final String SEED = "stubs/backend/seed.json";

    private static HttpsServer server;
    private static Api api;

    private Backend() {
    }

    /** Starts the stand-in unless it already runs in this JVM. */
    public static void start() {
        if (forward("start") != LOCAL) {
            return;
        }
        synchronized (Backend.class) {
            if (server == null) {
                api = new Api(State.seeded(SEED));
                server = Http.serve(api, KEY_STORE, KEY_STORE_PASSWORD);
            }
        }
    }

    /** Puts the state back as the seed file gives it (members, tokens, messages, coins ...). */
    public static void reset() {
        if (forward("reset") != LOCAL) {
            return;
        }
        start();
        api.reset(State.seeded(SEED));
    }

    /**
     * The billing service's answer to the payment page: unpaid (the default) ends on
     * .../membershipPlan/paymentFail, paid credits the plan's coins and ends on paymentSuccess.
     */
    public static void setPaymentsPaid(boolean paid) {
        if (forward("setPaymentsPaid", paid) != LOCAL) {
            return;
        }
        start();
        api.setPaymentsPaid(paid);
    }

    /**
     * The push service's side: the FCM data messages the stand-in made for the member with this
     * id since the last call (a call rings, the other side ends it, a message arrives, a member
     * goes on or off line), as a JSON array of string maps, oldest first.
     */
    public static String takePushes(String memberId) {
        Object shared = forward("takePushes", memberId);
        if (shared != LOCAL) {
            return (String) shared;
        }
        start();
        return api.takePushes(Integer.parseInt(memberId));
    }

    /** Runs the stand-in on its own, from the project's root, until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in listening on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    /** What forward answers when this copy of the class is the one to do the work. */
    private static final Object LOCAL = new Object();

    /**
     * Calls the method on the system class loader's copy of this class, when this is another, and
     * gives its result; LOCAL when this copy is to do the work.
     */
    private static Object forward(String name, Object... args) {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (Backend.class.getClassLoader() == system) {
            return LOCAL;
        }
        Class<?> shared;
        try {
            shared = Class.forName(Backend.class.getName(), true, system);
        } catch (ClassNotFoundException e) {
            return LOCAL;
        }
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] instanceof Boolean ? boolean.class : args[i].getClass();
        }
        try {
            Method method = shared.getMethod(name, types);
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Backend stand-in: " + name + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Backend stand-in: " + name + " not reachable", e);
        }
    }
}
