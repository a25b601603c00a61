// Stand-in for the BoomMenu library (see BoomMenuButton): how many pieces (sub-buttons) show.
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    DOT_2_1(2),
    DOT_3_2(3);

    private final int pieceNumber;

    PiecePlaceEnum(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public int pieceNumber() {
        return pieceNumber;
    }
}
