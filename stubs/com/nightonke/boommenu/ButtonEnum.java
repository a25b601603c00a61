// Stand-in for the BoomMenu library (see BoomMenuButton): the kind of sub-button.
package com.nightonke.boommenu;

public enum ButtonEnum {
    TextOutsideCircle
}
