/*
 * Loads a class by name, creates it through its no-argument constructor and returns it as a
 * GlideModule. Every reflective failure is rethrown as a RuntimeException naming the class, a
 * missing class becomes an IllegalArgumentException, and a result of another type is rejected, so
 * the method never returns null.
 */
package app.module;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.InvocationTargetException;

/**
 * Constructs an instance of a class implementing {@link GlideModule}.
 */
@Deprecated
public final class ModuleInstantiator {

    public static GlideModule instantiateModule(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            Object module;
            try {
                module = clazz.getDeclaredConstructor().newInstance();
            } catch (InstantiationException e) {
                throwInstantiationFailure(e, clazz);
                // Never reached, since throwInstantiationFailure always throws; the return keeps
                // module definitely assigned for the code below.
                return null;
            } catch (IllegalAccessException e) {
                throwInstantiationFailure(e, clazz);
                return null;
            } catch (NoSuchMethodException e) {
                throwInstantiationFailure(e, clazz);
                return null;
            } catch(InvocationTargetException e){
                throwInstantiationFailure(e, clazz);
                return null;
            }

            // Example: the name java.lang.String builds an empty string, which fails this check.
            if (!(module instanceof GlideModule)) {
                throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
            }
            return (GlideModule) module;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
    }

    public static void throwInstantiationFailure(ReflectiveOperationException e, Class<?> clazz) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
