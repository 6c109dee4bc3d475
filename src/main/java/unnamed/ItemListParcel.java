/*
 * Parcelable carrying a string list and a list of ParcelItem objects, read by the parcel
 * constructor in the same order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ItemListParcel implements Parcelable {
	public static final Parcelable.Creator<ItemListParcel> CREATOR = new ParcelCreator(4);

	public final ArrayList strings;

	public final ArrayList items;

	public ItemListParcel(Parcel parcel) {
		// These two reads must stay in the order of the writes in writeToParcel, strings first, or
		// the parcel is misread.
		this.strings = parcel.createStringArrayList();
		this.items = parcel.createTypedArrayList(ParcelItem.CREATOR);
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		parcel.writeStringList(this.strings);
		parcel.writeTypedList(this.items);
	}
}
