package com.mellero.anes.common;

public final class R {
  private R() {}

  public static final class dimen {
    public static final int share_btn_height = 0x7f05008b;
    public static final int share_btn_size = 0x7f05008c;

    private dimen() {}
  }

  public static final class id {
    public static final int pview = 0x7f0700be;
    public static final int videoView = 0x7f0700fe;
    public static final int vplayer_back = 0x7f0700ff;
    public static final int vplayer_share = 0x7f070100;

    private id() {}
  }

  public static final class layout {
    public static final int pp_common_vplayer = 0x7f09003b;

    private layout() {}
  }

  public static final class xml {
    public static final int share_file_paths = 0x7f0f0001;

    private xml() {}
  }
}
