// Stand-in for ARouter: the route table (path -> @Route'd class), built at init, and the provider singletons.
package com.alibaba.android.arouter.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class LogisticsCenter {

    private static final String ROUTE_DESC = "Lcom/alibaba/android/arouter/facade/annotation/Route;";

    private static final Map<String, Class<?>> routes = new HashMap<>();
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();
    private static Context mContext;

    /**
     * Finds the @Route'd classes in the class-path location (directory or jar) holding the
     * application's class. @Route is kept only in the class files, so they are read with ASM.
     */
    public static synchronized void init(Context context) {
        // ARouter loads route tables that its annotation processor generates at build time. This
        // stub reads @Route from the class files in the one folder or jar that holds the context's
        // class, so routes in other jars are never found.
        mContext = context;
        ClassLoader loader = context.getClass().getClassLoader();
        String res = context.getClass().getName().replace('.', '/') + ".class";
        URL url = loader.getResource(res);
        if (url == null) {
            Log.e(ARouter.TAG, "Cannot find the class-path location of " + res);
            return;
        }
        try {
            String location = URLDecoder.decode(url.getPath(), "UTF-8");
            if ("jar".equals(url.getProtocol())) {
                String jarPath = location.substring(0, location.indexOf("!/"));
                try (JarFile jar = new JarFile(new File(new URL(jarPath).getPath()))) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (entry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                register(in, loader);
                            }
                        }
                    }
                }
            } else {
                scanDir(new File(location.substring(0, location.length() - res.length())), loader);
            }
        } catch (IOException e) {
            Log.e(ARouter.TAG, "Reading routes failed", e);
        }
        Log.i(ARouter.TAG, "Found " + routes.size() + " routes");
    }

    private static void scanDir(File dir, ClassLoader loader) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scanDir(file, loader);
            } else if (file.getName().endsWith(".class")) {
                try (InputStream in = new FileInputStream(file)) {
                    register(in, loader);
                }
            }
        }
    }

    private static void register(InputStream in, ClassLoader loader) throws IOException {
        final String[] path = new String[1];
        ClassReader reader = new ClassReader(in);
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (!ROUTE_DESC.equals(descriptor)) {
                    return null;
                }
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String name, Object value) {
                        if ("path".equals(name)) {
                            path[0] = (String) value;
                        }
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        if (path[0] == null) {
            return;
        }
        String className = reader.getClassName().replace('/', '.');
        try {
            routes.put(path[0], Class.forName(className, false, loader));
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w(ARouter.TAG, "Route " + path[0] + " class " + className + " cannot be loaded", e);
        }
    }

    public static Context getContext() {
        return mContext;
    }

    /** The path of the @Route'd provider class implementing the service, or null. */
    public static synchronized String findPath(Class<?> service) {
        // ARouter finds a provider through a generated index keyed by service name. Here the first
        // matching route wins, and HashMap order decides which one that is when several providers
        // implement the service.
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            if (IProvider.class.isAssignableFrom(route.getValue()) && service.isAssignableFrom(route.getValue())) {
                return route.getKey();
            }
        }
        return null;
    }

    /**
     * Fills in the postcard's destination and type; for a provider also its singleton, made and
     * initialised on first use.
     */
    public static synchronized void completion(Postcard postcard) {
        Class<?> destination = routes.get(postcard.getPath());
        if (destination == null) {
            throw new NoRouteFoundException("There is no route match the path [" + postcard.getPath() + "]");
        }
        postcard.setDestination(destination);
        // Here the route type is inferred from the class, where ARouter reads it from generated
        // route metadata.
        if (Activity.class.isAssignableFrom(destination)) {
            postcard.setType(RouteType.ACTIVITY);
        } else if (IProvider.class.isAssignableFrom(destination)) {
            postcard.setType(RouteType.PROVIDER);
            IProvider provider = providers.get(destination);
            if (provider == null) {
                try {
                    provider = (IProvider) destination.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Init provider failed! " + destination.getName(), e);
                }
                provider.init(mContext);
                providers.put(destination, provider);
            }
            postcard.setProvider(provider);
        } else if (android.support.v4.app.Fragment.class.isAssignableFrom(destination)
                || android.app.Fragment.class.isAssignableFrom(destination)) {
            postcard.setType(RouteType.FRAGMENT);
        } else {
            postcard.setType(RouteType.UNKNOWN);
        }
    }

    /** Forgets all routes and providers. */
    public static synchronized void clear() {
        routes.clear();
        providers.clear();
    }
}
