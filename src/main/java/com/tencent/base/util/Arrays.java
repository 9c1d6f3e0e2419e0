package com.tencent.base.util;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractList;
import java.util.RandomAccess;

public class Arrays {
    /**
     * Creates an Object[] directly when asked for one and goes through reflection otherwise; the
     * result is padded with nulls or truncated to newLength.
     */
    public static <T, U> T[] copyOf(U[] original, int newLength, Class<? extends T[]> newType) {
        @SuppressWarnings("unchecked")
        T[] copy = ((Object)newType == (Object)Object[].class)
            ? (T[]) new Object[newLength]
            : (T[]) Array.newInstance(newType.getComponentType(), newLength);
        System.arraycopy(original, 0, copy, 0, Math.min(original.length, newLength));
        return copy;
    }

    /**
     * Fixed-size list over a backing array; no add or remove, and set writes straight through to
     * the array.
     */
    private static class ArrayList<E> extends AbstractList<E>
        implements Serializable, RandomAccess
    {
        private static final long serialVersionUID = -2764017481108945198L;
        private E[] elements;

        @Override
        public int size() {
            return elements.length;
        }

        @Override
        public Object[] toArray() {
            return (Object[]) elements.clone();
        }

        @Override
		@SuppressWarnings("unchecked")
        public <T> T[] toArray(T[] a) {
            int size = size();
            // Too small a target gets a new array of the target's runtime type; a larger one gets
            // a null marker right after the last element.
            if (a.length < size)
                return Arrays.copyOf(elements, size, (Class<? extends T[]>) a.getClass());
            System.arraycopy(elements, 0, a, 0, size);
            if (a.length > size)
                a[size] = null;
            return a;
        }

        @Override
        public E get(int index) {
            return elements[index];
        }

        @Override
        public E set(int index, E element) {
            E oldValue = elements[index];
            elements[index] = element;
            return oldValue;
        }

        @Override
        public int indexOf(Object o) {
            if (o == null) {
                for (int i=0; i<elements.length; i++)
                    if (elements[i] == null)
                        return i;
            } else {
                for (int i=0; i<elements.length; i++)
                    if (o.equals(elements[i]))
                        return i;
            }
            return -1;
        }

        @Override
        public boolean contains(Object o) {
            return indexOf(o) != -1;
        }
    }
}
