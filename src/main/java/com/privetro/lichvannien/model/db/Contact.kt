package com.privetro.lichvannien.model.db

/**
 * Named in EventDatabase's entity list; event.db holds no table for it (EventDatabase_Impl creates
 * only event and wallpaper).
 */
class Contact
