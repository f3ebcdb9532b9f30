/*
 * Static helpers shared by the thread-optimization code: two Gson instances, per-thread parameter
 * slots, class-name conversion, ASM-based dumps of a class's methods, and checks on activities and
 * processes. The save/get pairs let one call store a value in a ThreadLocal and a later call read
 * it back, so a save must run on the same thread as the matching get. The two
 * printClassAllMethodDes overloads run the same parsing and printing and differ only in where the
 * class bytes come from.
 */
package qtt.plugin.thread_optimize_lib.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.RejectedExecutionHandler;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

import qtt.plugin.thread_optimize_lib.monitor.ThreadMonitor;
import qtt.plugin.thread_optimize_lib.wrapper.RunnableWrapper;

public class ThreadUtils {

    /**
     * Pretty-printed output that also writes fields whose value is null and leaves characters such
     * as <, > and & unescaped.
     */
    public final static Gson sFormattedGson = new GsonBuilder().setPrettyPrinting().serializeNulls().disableHtmlEscaping().create();
    /**
     * Compact output on one line, with HTML escaping off as above.
     */
    public final static Gson sGson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Each ThreadLocal keeps a separate value per thread. A value saved on one thread cannot be
     * seen from any other, and it stays until the same thread overwrites it.
     */
    private static ThreadLocal<String> sStringParam1 = new ThreadLocal<>();
    private static ThreadLocal<Long> sLongParam1 = new ThreadLocal<>();
    private static ThreadLocal<RejectedExecutionHandler> sRejectedExecutionHandlerParam1 = new ThreadLocal<>();
    private static ThreadLocal<Object[]> sObjectArrayParam1 = new ThreadLocal<>();
    private static ThreadLocal<Integer> sIntegerParam1 = new ThreadLocal<>();


    /**
     * Returns "" for null or whitespace-only input. Otherwise it only turns slashes into dots:
     * "java/lang/Object" becomes "java.lang.Object", while "[Ljava/lang/Object;" keeps its '[',
     * 'L' and ';' and becomes "[Ljava.lang.Object;".
     */
    public static String getClassName(String className) {
        if (className == null || className.trim().equals("")) {
            return "";
        } else {//java/lang/Object、Ljava/lang/Object;表示人话里所说的java.lang.Object类，java.lang.Object[]类为[Ljava/lang/Object;
            return className.replace('/', '.');
        }
    }

    /**
     * The wrapper renames nothing here, since no thread name is passed, but it still records the
     * run time of r when it runs.
     */
    public static Runnable getWrappedRunnable(Runnable r) {
        return new RunnableWrapper(r);
    }


    public static void saveStringParam(String param) {
        sStringParam1.set(param);
    }

    public static String getSavedStringParam() {
        return sStringParam1.get();
    }

    public static void saveLongParam(long param) {
        sLongParam1.set(param);
    }

    /**
     * Precondition: saveLongParam must have run earlier on this thread, because unboxing an unset
     * (null) slot throws NullPointerException.
     */
    public static long getSavedLongParam() {
        return sLongParam1.get();
    }

    public static void saveIntegerParam(int param) {
        sIntegerParam1.set(param);
    }

    /**
     * Same precondition as getSavedLongParam: saveIntegerParam must have run earlier on this
     * thread, or unboxing the null slot throws.
     */
    public static int getSavedIntegerParam() {
        return sIntegerParam1.get();
    }

    public static void saveObjectArray(Object[] param) {
        sObjectArrayParam1.set(param);
    }

    public static Object[] getSavedObjectArray() {
        return sObjectArrayParam1.get();
    }


    public static void saveRejectedExecutionHandlerParam(RejectedExecutionHandler rejectedHandler) {
        sRejectedExecutionHandlerParam1.set(rejectedHandler);
    }

    public static RejectedExecutionHandler getRejectedExecutionHandlerParam() {
        return sRejectedExecutionHandlerParam1.get();
    }


    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the class file by the class's canonical name, parses it into a ClassNode and prints
     * its name, source file, superclass, and each method's name, access flags, descriptor and
     * generic signature. A null class returns after the first print, and any read or parse failure
     * is printed and swallowed.
     */
    public static void printClassAllMethodDes(Class clazz) {
        System.out.println("robin, ThreadUtils.printClassAllMethodDes, clazz = [" + clazz + "]");
        if (clazz == null) {
            return;
        }

        try {
            ClassReader classReader = new ClassReader(clazz.getCanonicalName());
            new ClassWriter(classReader, 0);
            ClassNode nodeClass = new ClassNode(Opcodes.ASM5);
            // EXPAND_FRAMES makes ASM hand stack-map frames to the node in expanded form, and
            // ClassNode keeps every method as a MethodNode in its methods list.
            classReader.accept(nodeClass, ClassReader.EXPAND_FRAMES);

            System.out.println("robin, classNode.name = " + nodeClass.name);
            System.out.println("robin, classNode.sourceFile = " + nodeClass.sourceFile);
            System.out.println("robin, classNode.superName = " + nodeClass.superName);

            List<MethodNode> methods = nodeClass.methods;
            for (MethodNode m : methods) {
                System.out.println("--------------------");
                System.out.println("robin, name = " + m.name);
                // Access is a bit mask of Opcodes.ACC_* flags, for example 9 = ACC_PUBLIC (1) +
                // ACC_STATIC (8).
                System.out.println("robin, access = " + m.access);
                System.out.println("robin, desc = " + m.desc);
                // Null unless the method uses generic types.
                System.out.println("robin, signature = " + m.signature);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印一个类方法的描述
     **/
    public static void printClassAllMethodDes(byte[] allClassBytes) {
        // Same output as the Class overload, but it parses raw class-file bytes directly, so no
        // class loader lookup is involved.
        if (allClassBytes == null) {
            return;
        }

        try {
            ClassReader classReader = new ClassReader(allClassBytes);
            new ClassWriter(classReader, 0);
            ClassNode nodeClass = new ClassNode(Opcodes.ASM5);
            classReader.accept(nodeClass, ClassReader.EXPAND_FRAMES);

            System.out.println("robin, classNode.name = " + nodeClass.name);
            System.out.println("robin, classNode.sourceFile = " + nodeClass.sourceFile);
            System.out.println("robin, classNode.superName = " + nodeClass.superName);

            List<MethodNode> methods = nodeClass.methods;
            for (MethodNode m : methods) {
                System.out.println("--------------------");
                System.out.println("robin, name = " + m.name);
                System.out.println("robin, access = " + m.access);
                System.out.println("robin, desc = " + m.desc);
                System.out.println("robin, signature = " + m.signature);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the activity's canonical class name exactly equals the name held by
     * ThreadMonitor. A null activity gives false.
     */
    public static boolean isMainActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        return activity.getClass().getCanonicalName()
                .equals(ThreadMonitor.instance().getMainActivityFullName());
    }

    /**
     * Uses the context's package name as the main process name. Only a null context falls back to
     * the fixed package string.
     */
    public static String getMainProcessName(Context context) {
        if (context != null) {
            return context.getPackageName();
        } else {
            return "com.norvarel.qukan";
        }
    }
}
