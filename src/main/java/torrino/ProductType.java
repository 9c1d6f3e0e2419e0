package torrino;

import java.io.Serializable;

/**
 * Product type codes; the values are not contiguous, so they cannot serve as array indexes.
 */
public final class ProductType implements Serializable
{
	private static final long serialVersionUID = 0L;

	public static final int _ProductTypeUnknown = 0;

	public static final int _ProductTypeLink = 1;

	public static final int _ProductTypeAndApp = 12;

	public static final int _ProductTypeIosApp = 19;
}
