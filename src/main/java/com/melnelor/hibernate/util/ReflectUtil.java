/*
 * Reads an entity's identifier by reflection for the id generators. A Map is looked up under four
 * casings of the key id. For any other object, an id Field or Method is chosen per class, cached
 * in ClassIdGetterMap and reused on later calls. Reflection failures are swallowed and give null.
 */
package com.melnelor.hibernate.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Id;

public class ReflectUtil {

	/**
	 * Per-class cache of the chosen id Field or Method, safe for concurrent lookups.
	 */
	private static final Map<Class<?>, Object> ClassIdGetterMap = new ConcurrentHashMap<>();
	
	public static Object getIdValue(Object entity) {
		Object result = null;
		if (entity == null) {
			return result;
		}
		//entity为Map，则从Map中获取ID数据，获取不到则返回NULL
		if (Map.class.isInstance(entity)) {
			// Keys are tried in the order id, ID, Id, iD, and the first present key wins even if
			// its value is null. For example, {id=null, ID=5} gives null.
			Map map = (Map)entity;
			if (map.containsKey("id")) {
				result = map.get("id");
			} else if (map.containsKey("ID")) {
				result = map.get("ID");
			} else if (map.containsKey("Id")) {
				result = map.get("Id");
			} else if (map.containsKey("iD")) {
				result = map.get("iD");
			}
			return result;
		}
		Class<?> clazz = entity.getClass();
		Field fEntity = null;
		Method mEntity = null;
		//尝试从缓存中获取
		if (ClassIdGetterMap.containsKey(clazz)) {
			// A cached getter is used directly, and if reading it throws, null is returned without
			// searching again.
			Object getter = ClassIdGetterMap.get(clazz);
			if (Field.class.isInstance(getter)) {
				fEntity = (Field)getter;
				try {
					if (!fEntity.isAccessible()) {
						fEntity.setAccessible(true);
					}
					result = fEntity.get(entity);
				} catch (Exception e) {
				}
			} else if (Method.class.isInstance(getter)) {
				mEntity = (Method)getter;
				try {
					if (!mEntity.isAccessible()) {
						mEntity.setAccessible(true);
					}
					result = mEntity.invoke(entity);
				} catch (Exception e) {
				}
			}
			return result;
		}
		//1.匹配字段是否映射ID
		if (fEntity == null && mEntity == null) {
			// The search order is an @Id field, a parameterless @Id method, a method named getId
			// in any case, then a field named id in any case. Only members declared on the class
			// itself are seen, not inherited ones.
			Field[] fields = clazz.getDeclaredFields();
			for (Field f : fields) {
				Annotation an = f.getAnnotation(Id.class);
				if (an != null && !Modifier.isStatic(f.getModifiers())) {
					fEntity = f;
					break;
				}
			}
		}
		//2.匹配方法是否映射ID
		if (fEntity == null && mEntity == null) {
			Method[] methods = clazz.getDeclaredMethods();
			for (Method mt : methods) {
				// getParameterAnnotations has one entry per parameter, so the length test admits
				// only parameterless methods.
				Annotation an = mt.getAnnotation(Id.class);
				//不能存在参数，因参数就代表着set方法
				if (an != null && !Modifier.isStatic(mt.getModifiers())
						&& (mt.getParameterTypes() == null || mt.getParameterAnnotations().length <= 0)) {
					mEntity = mt;
					break;
				}
			}
		}
		// 1.匹配get方法
		// 2.非static方法
		// 3.取第一个匹配的方法
		if (fEntity == null && mEntity == null) {
			// Falls back to the first non-static declared method named getId, ignoring case.
			Method[] methods = clazz.getDeclaredMethods();
			for (Method mt : methods) {
				if (mt.getName().equalsIgnoreCase("getId") && !Modifier.isStatic(mt.getModifiers())) {
					mEntity = mt;
					break;
				}
			}
		}
		//3.尝试最后一个字段备用方案
		if (fEntity == null && mEntity == null) {
			Field[] fields = clazz.getDeclaredFields();
			for (Field f : fields) {
				if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())) {
					fEntity = f;
					break;
				}
			}
		}
		// The getter is cached only after a successful read. If nothing matched or the read threw,
		// the search repeats on the next call.
		try {
			if (fEntity != null) {
				if (!fEntity.isAccessible()) {
					fEntity.setAccessible(true);
				}
				result = fEntity.get(entity);
				ClassIdGetterMap.put(clazz, fEntity);
			} else if (mEntity != null) {
				if (!mEntity.isAccessible()) {
					mEntity.setAccessible(true);
				}
				result = mEntity.invoke(entity);
				ClassIdGetterMap.put(clazz, mEntity);
			}
		} catch (Exception e) {
		}
		// Null here may mean no id member, a null id or a reflection failure, and the generators
		// treat it as a missing id.
		return result;
	}
	
}
