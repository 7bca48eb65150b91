package com.chen.apilibrary;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static final int shape_loading_bg = 0x7f0802db;
  }

  public static final class id {
    private id() {}

    public static final int easy_progress_bar = 0x7f09018d;

    public static final int progress_dialog_message = 0x7f090407;
  }

  public static final class layout {
    private layout() {}

    public static final int progress_dialog = 0x7f0c01c9;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f100155;
  }

  public static final class style {
    private style() {}

    public static final int dialog_style = 0x7f110314;
  }
}
