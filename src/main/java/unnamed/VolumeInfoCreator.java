/*
 * Recreates ParcelableVolumeInfo objects from a Parcel and allocates arrays of them, serving as
 * the Parcelable.Creator for that type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.ParcelableVolumeInfo;

public final class VolumeInfoCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		return new ParcelableVolumeInfo(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return new ParcelableVolumeInfo[size];
	}
}
