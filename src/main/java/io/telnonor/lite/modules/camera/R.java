package io.telnonor.lite.modules.camera;

public final class R {
  private R() {}

  public static final class raw {
    public static final int fragment_base_shader = 2131951624;

    public static final int vertex_base_shader = 2131951683;

    private raw() {}
  }
}
