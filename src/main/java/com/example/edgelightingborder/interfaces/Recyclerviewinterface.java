/*
 * Callback through which a list adapter reports the position of a clicked row.
 */
package com.example.edgelightingborder.interfaces;

public interface Recyclerviewinterface {
    void onItemClick(int position);
}
