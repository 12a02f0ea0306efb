// Stand-in for the maker's com.dramero.ali module's data-binding mapper: it holds no layouts.
package com.dramero.ali;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
