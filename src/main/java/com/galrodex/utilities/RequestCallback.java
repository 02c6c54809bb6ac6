/*
 * Reports one outcome per request: onSuccess with the result or onFail with the error, both as
 * untyped Objects that the receiver must cast.
 */
package com.galrodex.utilities;

public interface RequestCallback {
	void onSuccess(Object object);

	void onFail(Object object);
}
