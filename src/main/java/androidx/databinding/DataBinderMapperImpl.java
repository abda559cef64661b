package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * DataBindingUtil's mapper: each module's mapper in the build, whose collectDependencies brings
   * in the mappers it depends on. The module mappers (io.telnonor.lite.modules.*) are added here
   * as their *BindingImpl classes come into the build.
   */
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    addMapper(new io.telnonor.lite.sinkmodule.DataBinderMapperImpl());
    addMapper(new io.telnonor.lite.modules.now.DataBinderMapperImpl());
    addMapper(new io.telnonor.lite.modules.common.DataBinderMapperImpl());
    addMapper(new io.telnonor.lite.modules.usercenter.DataBinderMapperImpl());
    addMapper(new io.telnonor.lite.modules.user.DataBinderMapperImpl());
    addMapper(new io.telnonor.lite.modules.im.DataBinderMapperImpl());
    addMapper(new io.telnonor.lite.modules.map.DataBinderMapperImpl());
    addMapper(new io.telnonor.lite.modules.vip.DataBinderMapperImpl());
  }
}
