package com.minoto.biz.base.web;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {
	private final static String TAG = "ReflectUtil";
	/**
	 * 是否允许私有可访问
	 */
	private static final boolean IS_ACCESSIBLE = true;

	/**
	 * 
	 * <p>静态方法的反射调用<p>
	 * <p>注意：在方法调用过程中会过滤掉错误，若出错，则会返回空<p>
	 * @param className  类名
	 * @param methodName 方法名
	 * @param paramClazz 方法的参数类型对应的Class组
	 * @param args 方法参数对应的参数
	 * 
	 * @return
	 */
	public static Object invokeStaticMethod(String className,
			String methodName, Class<?>[] paramClazz, Object... args) {
		try {
			Class<?> clazz = Class.forName(className);
			if (clazz != null) {
				// 得到当前方法的Method引用
				Method method = clazz.getDeclaredMethod(methodName, paramClazz);
				if (method != null) {
					method.setAccessible(IS_ACCESSIBLE);
					return method.invoke(null, args);
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	
	/**
	 * 
	 * <p>实例方法的反射调用<p>
	 * <p>注意：在方法调用过程中会过滤掉错误，若出错，则会返回空<p>
	 * @param className  类名
	 * @param methodName 方法名
	 * @param object 类对应的对象，为空时返回空
	 * @param paramClazz 方法的参数类型对应的Class组
	 * @param args 方法参数对应的参数
	 * 
	 * @return
	 * 
	 */
	public static Object invokeMethod(String className, String methodName, Object object,
			Class<?>[] paramClazz,  Object... args) {
		if(object == null){
			return null;
		}
		try {
			Class<?> clazz = Class.forName(className);
			if (clazz != null) {
				// 得到当前方法的Method引用
				Method method = clazz.getDeclaredMethod(methodName, paramClazz);
				if (method != null) {
					method.setAccessible(IS_ACCESSIBLE);
					return method.invoke(object, args);
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 
	 * <p>静态字段的反射调用<p>
	 * <p>注意：在方法调用过程中会过滤掉错误，若出错，则会返回空<p>
	 * @param className  类名
	 * @param field 字段
	 *
	 * @return
	 */
	public static final Object getStaticField(String className,
			String field)  {
		Object obj = null;
		try {
			Class<?> clazz = Class.forName(className);
			if (clazz != null) {
				Field fieldReflect = clazz.getField(field);
				if(fieldReflect != null){
				    obj = fieldReflect.get("");
				}
			} 
		} catch (Exception e) {
		} 
		return obj;
	}

	/**
	 * 
	 * <p>实例字段的反射调用<p>
	 * <p>注意：在方法调用过程中会过滤掉错误，若出错，则会返回空<p>
	 * @param className  类名
	 * @param field 字段
	 *
	 * @return
	 */
	public static final Object getField(String className, Object object,
			String field) {
		if(object == null){
			return null;
		}
		Object obj = null;
		try {
			Class<?> clazz = Class.forName(className);
			if (clazz != null) {
				Field fieldReflect = clazz.getField(field);
				if(fieldReflect != null){
					obj = fieldReflect.get(object);
				}
			} 
		} catch (Exception e) {
		} 
		return obj;
	}
}
