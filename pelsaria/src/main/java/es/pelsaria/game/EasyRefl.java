package es.pelsaria.game;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.AnnotatedType;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Static reflection helpers. Most swallow failures and return null, "", false or a status code
 * instead of throwing.
 */
public class EasyRefl {

	/**
	 * Checks if a class with the given name exists
	 * 
	 * @param name
	 *            name of the class to check
	 * @return -1 if the class definition could not be loaded, 0 if class does
	 *         not exist, 1 if class exists
	 */
	public static int classExists(String name) {
		// Initializes the class, so its static initializers run. forName never returns null, so 0
		// only comes from an exception such as ClassNotFoundException. NoClassDefFoundError is an
		// Error, not an Exception, and needs its own catch.
		try {
			Class<?> temp = Class.forName(name, true, Thread.currentThread().getContextClassLoader());
			if (temp != null)
				return 1;
			return 0;
		} catch (Exception e) {
			return 0;
		} catch (NoClassDefFoundError e) {
			return -1;
		}

	}

	/**
	 * Returns the class with the given fully qualified name
	 * 
	 * @param name
	 *            name of the class to load
	 * @return the class if it can be loaded, null if class does not exist
	 */
	public static Class<?> getClass(String name) {
		try {
			return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
		} catch (Exception e) {
			return null;
		} catch (NoClassDefFoundError e) {
			return null;
		}

	}

	/**
	 * Returns 1 if the field exists, is private and has the given simple type name ("int",
	 * "String"); -1 on a type mismatch; -2 if not private; 0 if absent. Only fields declared in c
	 * itself are searched.
	 */
	public static int attributeExists(Class<?> c, String name, String type) {
		boolean found = false;
		Field[] attributes = c.getDeclaredFields();
		for (Field f : attributes) {
			if (f.getName().equals(name)) {
				if (!(f.getType().getSimpleName().equals(type))) {
					return -1;
				}
				if (!Modifier.isPrivate(f.getModifiers())) {
					return -2;
				}
				found = true;
				break;
			}
		}

		return found ? 1 : 0;
	}

	/**
	 * With ignoreCase both names are lowercased before comparing. Inherited fields are not
	 * searched.
	 */
	public static boolean attributeExists(Class<?> c, String name, boolean ignoreCase) {
		boolean found = false;
		Field[] attributes = c.getDeclaredFields();
		for (Field a : attributes) {
			if (!ignoreCase && a.getName().equals(name)
					|| ignoreCase && a.getName().toLowerCase().equals(name.toLowerCase())) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Counts every declared field, including private, static and compiler-generated ones.
	 */
	public static int getAttributeCount(Class<?> c) {
		return c.getDeclaredFields().length;
	}

	/**
	 * Returns the full type name, e.g. "java.lang.String" or "int", or "" if there is no such
	 * declared method.
	 */
	public static String methodsReturnType(Class<?> c, String methodName, Class<?>[] parameterTypes) {
		try {
			Method method = c.getDeclaredMethod(methodName, parameterTypes);
			return method.getAnnotatedReturnType().getType().getTypeName();
		} catch (NoSuchMethodException e) {
			return "";
		}
	}

	/**
	 * returns whether the method is declared public
	 * @param c
	 * @param methodName
	 * @param parameterTypes
	 * @return true if the declared method exists and is public
	 */
	public static boolean methodIsPublic(Class<?> c, String methodName, Class<?>[] parameterTypes) {
		try {
			Method m = c.getDeclaredMethod(methodName, parameterTypes);
			return Modifier.isPublic(m.getModifiers());
		} catch (NoSuchMethodException e) {
			return false;
		}
	}
	
	/**
	 * returns whether the method is declared private
	 * @param c
	 * @param methodName
	 * @param parameterTypes
	 * @return true if the declared method exists and is private
	 */
	public static boolean methodIsPrivate(Class<?> c, String methodName, Class<?>[] parameterTypes) {
		try {
			Method m = c.getDeclaredMethod(methodName, parameterTypes);
			return Modifier.isPrivate(m.getModifiers());
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	public static String methodsReturnType(Class<?> c, String methodName) {
		// A null parameterTypes array is treated as empty, so this looks up the no-argument
		// method.
		return methodsReturnType(c, methodName, null);
	}

	/**
	 * getMethods covers public methods only, inherited ones included, so names such as toString
	 * from Object always match.
	 */
	public static boolean methodWithNameExists(Class<?> c, String methodName, boolean ignoreCase) {
		boolean found = false;
		Method[] methods = c.getMethods();
		for (Method m : methods) {
			if (!ignoreCase && m.getName().equals(methodName)
					|| ignoreCase && m.getName().toLowerCase().equals(methodName.toLowerCase())) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Uses the first public method with that name; with overloads, which one comes first is not
	 * specified. Example: "java.lang.String, int" becomes "String, int". Returns "" for no
	 * parameters and null if no such method exists.
	 */
	public static String getMethodParamAsString(Class<?> c, String methodName) {
		Method[] methods = c.getMethods();
		for (Method m : methods) {
			if (m.getName().equals(methodName)) {
				String paramList = "";
				AnnotatedType[] types = m.getAnnotatedParameterTypes();
				for (int i = 0; i < types.length; i++) {
					paramList += types[i].getType().getTypeName() + ", ";
				}
				return paramList.length() >= 2 ? paramList.substring(0, paramList.length() - 2).replaceAll("java.lang.", "") : paramList;
			}
		}
		return null;
	}

	public static int constructorsCount(Class<?> c) {
		// Public constructors only.
		return c.getConstructors().length;
	}

	/**
	 * Reads className + ".java" from the working directory and strips whitespace, so "Foo ( )"
	 * matches "Foo()". A missing or unreadable file gives false.
	 */
	public static boolean containsDefaultConstructor(String className) {
		String signature = className + "()";
		String line;
		try (BufferedReader reader = new BufferedReader(new FileReader(className + ".java"))) {
			while ((line = reader.readLine()) != null) {
				if (line.replaceAll("\\s", "").contains(signature)) {
					return true;
				}
			}
		} catch (IOException e) {
		}
		return false;
	}

	/**
	 * Returns the number of public methods of the given class minus the
	 * number of public methods of the Object class.
	 * 
	 * @param c
	 *            The class whose number of methods are counted
	 * @return The number of public methods beyond those of the Object class
	 */
	public static int methodsCount(Class<?> c) {
		// Object has 9 public methods. A class that adds 2 new public methods gives 11 - 9 = 2;
		// overriding toString adds nothing.
		return c.getMethods().length - (Object.class).getMethods().length;
	}

	public static Object createObject(Class<?> clazz) {
		try {
			// Needs an accessible no-argument constructor; any failure gives null.
			return clazz.newInstance();
		} catch (InstantiationException e) {

			return null;
		} catch (IllegalAccessException e) {

			return null;

		} catch (Exception e) {

			return null;
		}
	}

	public static Object createObject(Class<?> clazz,
			Class<?>[] initargs, Object[] params) {
		try {
			// getDeclaredConstructor also finds non-public constructors, but newInstance still
			// fails on inaccessible ones and null is returned.
			return clazz.getDeclaredConstructor(initargs).newInstance(
					params);
		} catch (InstantiationException e) {

			return null;
		} catch (IllegalAccessException e) {

			return null;

		} catch (Exception e) {

			return null;
		}
	}

	/**
	 * Looks only at fields declared by the runtime class, not inherited ones. On any failure it
	 * returns "", which callers cannot tell apart from a String field that holds "".
	 */
	public static Object getAttributeValue(Object ob, String attributeName) {
		try {
			Field f;
			f = ob.getClass().getDeclaredField(attributeName);
			if (Modifier.isPrivate(f.getModifiers())) {
				// Only private fields are made accessible; other non-public fields are read as
				// they are.
				f.setAccessible(true);
			}
			return f.get(ob);
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean setAttributeValue(Object ob, String attributeName, Object value) {
		try {
			Field f = ob.getClass().getDeclaredField(attributeName);
			// Wenn das Attribut privat ist, dann den Zugriff erlauben
			if (Modifier.isPrivate(f.getModifiers())) {
				f.setAccessible(true);
			}
			// Wrapper values are unboxed, e.g. Integer into int. A wrong type throws and gives
			// false.
			f.set(ob, value);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static Object callMethod(Object ob, String methodName) {
		Method m;
		try {
			m = ob.getClass().getDeclaredMethod(methodName);
			// The null argument array means no arguments. A private method, a missing method or an
			// exception thrown inside the method all give null, the same as a void method.
			// Exceptions not listed in the catches propagate.
			return m.invoke(ob, null);
		} catch (NoSuchMethodException e) {

			return null;
		} catch (IllegalAccessException e) {

			return null;

		} catch (InvocationTargetException e) {

			return null;
		}
	}

	public static Object callMethod(Object ob, String methodName, int param) {
		Method m;
		try {
			// Only matches a parameter declared exactly as int, not Integer or long.
			m = ob.getClass().getDeclaredMethod(methodName, int.class);
			return m.invoke(ob, param);
		} catch (NoSuchMethodException e) {

			return null;
		} catch (IllegalAccessException e) {

			return null;

		} catch (InvocationTargetException e) {

			return null;
		}
	}

	public static Object callMethod(Object ob, String methodName, double param) {
		Method m;
		try {
			// Only matches a parameter declared exactly as double.
			m = ob.getClass().getDeclaredMethod(methodName, double.class);
			return m.invoke(ob, param);
		} catch (NoSuchMethodException e) {

			return null;
		} catch (IllegalAccessException e) {

			return null;

		} catch (InvocationTargetException e) {

			return null;
		}
	}

	public static Object callMethod(Object ob, String methodName, String param) {
		Method m;
		try {
			m = ob.getClass().getDeclaredMethod(methodName, String.class);
			return m.invoke(ob, param);
		} catch (NoSuchMethodException e) {

			return null;
		} catch (IllegalAccessException e) {

			return null;

		} catch (InvocationTargetException e) {

			return null;
		}
	}

	public static Object callMethod(Object ob, String methodName,
			Class<?>[] parameterTypes, Object[] params) {
		Method m;
		try {
			m = ob.getClass().getDeclaredMethod(methodName, parameterTypes);
			return m.invoke(ob, params);
		} catch (NoSuchMethodException e) {

			return null;
		} catch (IllegalAccessException e) {

			return null;

		} catch (InvocationTargetException e) {

			return null;
		}
	}
}
