// Stand-in for ARouter: entry point; routes come from @Route classes found at init (see LogisticsCenter).
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ISyringe;

public final class ARouter {

    public static final String TAG = "ARouter::";

    private static volatile ARouter instance;
    private static volatile boolean hasInit;
    static volatile boolean logging;

    private ARouter() {
    }

    /** Builds the route table once; later calls do nothing. */
    public static synchronized void init(Application application) {
        if (!hasInit) {
            LogisticsCenter.init(application);
            hasInit = true;
            if (logging) {
                Log.i(TAG, "ARouter init over.");
            }
        }
    }

    public static synchronized void openLog() {
        logging = true;
    }

    /** Nothing to switch here: this stand-in has no cached route table to bypass. */
    public static synchronized void openDebug() {
    }

    public static ARouter getInstance() {
        if (instance == null) {
            synchronized (ARouter.class) {
                if (instance == null) {
                    instance = new ARouter();
                }
            }
        }
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** The singleton of the @Route'd provider implementing the service, or null. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        String path = LogisticsCenter.findPath(service);
        if (path == null) {
            Log.w(TAG, "No provider found for " + service.getName());
            return null;
        }
        return (T) new Postcard(path).navigation();
    }

    /** Runs the generated "$$ARouter$$Autowired" injector of the target's class, if there is one. */
    public void inject(Object thiz) {
        String name = thiz.getClass().getName() + "$$ARouter$$Autowired";
        try {
            Class<?> syringe = Class.forName(name, true, thiz.getClass().getClassLoader());
            ((ISyringe) syringe.getConstructor().newInstance()).inject(thiz);
        } catch (ClassNotFoundException e) {
            if (logging) {
                Log.i(TAG, "No injector " + name);
            }
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Autowired inject failed for " + name, e);
        }
    }

    /** Drops the route table and providers; a later init builds them again. */
    public void destroy() {
        synchronized (ARouter.class) {
            LogisticsCenter.clear();
            hasInit = false;
        }
    }
}
