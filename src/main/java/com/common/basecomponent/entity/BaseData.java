package com.common.basecomponent.entity;

import android.os.Parcelable;

/**
 * Marker for the entities that travel as parcels between screens and as JSON from the server.
 */
public interface BaseData extends Parcelable {
}
