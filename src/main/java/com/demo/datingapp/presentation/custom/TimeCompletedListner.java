/*
 * Single-method callback interface; implementers react in timeFinished().
 */
package com.demo.datingapp.presentation.custom;

public interface TimeCompletedListner {
    void timeFinished();
}
