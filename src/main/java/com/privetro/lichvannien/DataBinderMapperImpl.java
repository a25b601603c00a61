/*
 * Returns a one-element list holding the androidx base-adapters DataBinderMapperImpl; the
 * layoutIds table is created with capacity 0 and no entries are added.
 */
package com.privetro.lichvannien;

import android.util.SparseIntArray;

import com.google.firebase.ng;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends ng {
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  

  @Override
  public List<ng> a() {
    ArrayList<ng> result = new ArrayList<ng>();
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  
}
