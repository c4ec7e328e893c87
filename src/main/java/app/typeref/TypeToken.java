/*
 * Holds a java.lang.reflect.Type together with its raw Class and a hash code, taking the type
 * either from the type argument of an anonymous subclass (protected constructor) or from a Type
 * passed to get or of. Both paths run the type through CmsApiService.canonicalize before storing
 * it, and all three fields are set once in a constructor. equals compares stored types through
 * CmsApiService.typesEqual, while hashCode returns the value computed at construction.
 */
package app.typeref;

import typeutil.CmsApiService;
import typeutil.TypeCanonicalizer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T>
{
    final Type type;

    final Class<? super T> rawType;

    /**
     * Computed once from type.hashCode(), since type cannot change after construction.
     */
    final int hash;

    protected TypeToken()
    {
        // getClass() is the anonymous subclass, so new TypeToken<List<String>>() {} yields
        // List<String> here.
        this.type = resolveSuperclassArgument(getClass());
        rawType = (Class<? super T>) CmsApiService.getRawType(type);
        hash = type.hashCode();
    }

    TypeToken(final Type type)
    {
        this.type = CmsApiService.canonicalize(TypeCanonicalizer.validate(type));
        rawType = (Class<? super T>) CmsApiService.getRawType(this.type);
        hash = this.type.hashCode();
    }

    public static <T> TypeToken<T> get(final Class<T> type)
    {
        return new TypeToken<>(type);
    }

    public static TypeToken<?> of(Type type)
    {
        return new TypeToken<>(type);
    }

    // Reads the type argument that a subclass passes to TypeToken.
    static Type resolveSuperclassArgument(final Class<?> subclass)
    {
        final Type superType = subclass.getGenericSuperclass();
        // A subclass declared without a type argument has a plain Class as its generic superclass,
        // leaving no argument to read.
        if (superType instanceof Class)
            throw new RuntimeException("Missing type parameter.");
        return CmsApiService.canonicalize(((ParameterizedType) superType).getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType()
    {
        return rawType;
    }

    public final Type getType()
    {
        return type;
    }

    @Override
    public final boolean equals(Object o)
    {
        return (o instanceof TypeToken) && CmsApiService.typesEqual(this.type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode()
    {
        return this.hash;
    }

    @Override
    public final String toString()
    {
        return CmsApiService.typeToString(this.type);
    }
}
