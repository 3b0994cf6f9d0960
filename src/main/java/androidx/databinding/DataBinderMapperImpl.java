package androidx.databinding;

/**
 * Written where an Android data-binding build would generate it: {@link DataBindingUtil} creates this class and asks
 * it for bindings; it hands the lookups to the app's mapper, which names the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torletor.chatbot.DataBinderMapperImpl());
  }
}
