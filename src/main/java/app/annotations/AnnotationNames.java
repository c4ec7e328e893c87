/*
 * Builds, once when the class loads, a set of class ids from six JVM annotation names and a class
 * id for the repeatable annotation name, and exposes both through the single INSTANCE.
 * isRepeatableAnnotated hands a compiled Kotlin class a RepeatableAnnotationFinder that shares a
 * boolean flag with the caller. The finder sets the flag when a visited annotation's class id
 * equals the value from z_2.a.a(), and the method returns the flag once loadClassAnnotations
 * returns.
 */
package app.annotations;

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import lj.r_2;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames;

import wk.z_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class AnnotationNames {
    public static final AnnotationNames INSTANCE = new AnnotationNames();

    private static final ClassId repeatableAnnotation;

    /**
     * Insertion-ordered, so iteration follows the source array; a duplicate name would collapse
     * into one entry.
     */
    private static final Set<ClassId> repeatableAnnotations;

    public static final class RepeatableAnnotationFinder implements KotlinJvmBinaryClass.AnnotationVisitor {
        /**
         * Shared with isRepeatableAnnotated: visitAnnotation writes it and the caller reads it. It
         * starts false and is only ever set to true.
         */
        final Ref.BooleanRef found;

        RepeatableAnnotationFinder(Ref.BooleanRef booleanRef) {
            this.found = booleanRef;
        }

        @Override
        public void visitEnd() {
        }

        @Override
        public KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(ClassId classId, SourceElement sourceElement) {
            Intrinsics.f(classId, "classId");
            Intrinsics.f(sourceElement, "source");
            if (Intrinsics.a(classId, z_2.a.a())) {
                this.found.element = true;
            }
            // No argument visitor is returned, so no annotation's arguments are visited.
            return null;
        }
    }

    static {
        Iterable fqNames = r_2.m(new FqName[]{JvmAnnotationNames.a, JvmAnnotationNames.k, JvmAnnotationNames.l, JvmAnnotationNames.d, JvmAnnotationNames.f, JvmAnnotationNames.i});
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Iterator it = fqNames.iterator();
        // Each name becomes a top-level class id. When the iterator is empty, the set is
        // published, the repeatable id is built and the loop ends.
        while (true) {
            if (!it.hasNext()) {
                repeatableAnnotations = linkedHashSet;
                ClassId classId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION);
                Intrinsics.e(classId, "topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)");
                repeatableAnnotation = classId;
                break;
            }
            linkedHashSet.add(ClassId.topLevel((FqName) it.next()));
        }
    }

    private AnnotationNames() {
    }

    public final ClassId getRepeatableAnnotation() {
        return repeatableAnnotation;
    }

    public final Set<ClassId> getRepeatableAnnotations() {
        return repeatableAnnotations;
    }

    public final boolean isRepeatableAnnotated(KotlinJvmBinaryClass klass) {
        Intrinsics.f(klass, "klass");
        Ref.BooleanRef booleanRef = new Ref.BooleanRef();
        klass.loadClassAnnotations(new RepeatableAnnotationFinder(booleanRef), null);
        return booleanRef.element;
    }
}
