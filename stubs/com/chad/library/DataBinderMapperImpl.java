// Stand-in for the adapter library's data-binding mapper: it holds no layouts.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
