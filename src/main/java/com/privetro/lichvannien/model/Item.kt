package com.privetro.lichvannien.model

/**
 * One entry of GitResponse.items; nothing reads its fields.
 */
class Item
