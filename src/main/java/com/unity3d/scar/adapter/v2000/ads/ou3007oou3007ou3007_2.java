package com.unity3d.scar.adapter.v2000.ads;

public class ou3007oou3007ou3007_2 {
}
