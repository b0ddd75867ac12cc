// Stand-in for the app-level mapper the data-binding compiler generates in androidx.databinding
// (the runtime is not served by the registry here): it merges the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.chat.pickzon.DataBinderMapperImpl());
    }
}
