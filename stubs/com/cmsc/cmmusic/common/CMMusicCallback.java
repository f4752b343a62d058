// Stand-in for the music platform SDK: the callback an order or download call answers through.
package com.cmsc.cmmusic.common;

public interface CMMusicCallback<T> {
	void operationResult(T result);
}
