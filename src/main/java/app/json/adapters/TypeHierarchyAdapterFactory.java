/*
 * Serves every type assignable to baseClass with a single delegate. Reads are passed to the
 * delegate's a and then checked against the requested raw type; writes go straight to the
 * delegate's b.
 */
package app.json.adapters;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import ld.w_2;

public final class TypeHierarchyAdapterFactory implements w_2 {
	public final Class baseClass;
	public final ld.v_2 delegate;

	public TypeHierarchyAdapterFactory(Class baseClass, ld.v_2 delegate) {
		this.baseClass = baseClass;
		this.delegate = delegate;
	}

	@Override
	public <T> ld.v_2<T> a(ld.i_2 gson, rd.a_2<T> t) {
		final Class rawType = t.a;

		// Tokens whose raw type does not extend or implement baseClass get null. For example, with
		// baseClass Number, a String token gets null.
		if (!this.baseClass.isAssignableFrom(rawType)) {
			return null;
		}

		return (ld.v_2<T>) new ld.v_2<Object>() {

			@Override
			public Object a(sd.a_2 in) throws IOException {
				Object read = TypeHierarchyAdapterFactory.this.delegate.a(in);

				// For example, with baseClass Number and a token for Integer, a delegate that
				// reads a Double fails here. A null result passes through unchecked, and the
				// message ends with whatever in.F() returns.
				if (read != null && !rawType.isInstance(read)) {
					throw new JsonSyntaxException("Expected a " + rawType.getName() + " but was " + read.getClass().getName() + "; at path " + in.F());
				}

				return read;
			}

			@Override
			public void b(sd.b_2 out, Object value) throws IOException {
				TypeHierarchyAdapterFactory.this.delegate.b(out, value);
			}
		};
	}

	@Override
	public String toString() {
		return "Factory[typeHierarchy=" + this.baseClass.getName() + ",adapter=" + this.delegate + "]";
	}
}
