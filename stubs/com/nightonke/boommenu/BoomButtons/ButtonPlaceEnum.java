// Stand-in for the BoomMenu library (see BoomMenuButton): where the sub-buttons go.
package com.nightonke.boommenu.BoomButtons;

public enum ButtonPlaceEnum {
    SC_2_1,
    SC_3_2
}
