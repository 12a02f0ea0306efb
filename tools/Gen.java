// Build step (generate-sources), run as `java tools/Gen.java`: writes the data-binding classes that
// the androidx.databinding compiler would, from plain layouts. For each layout that a
// DataBinderMapperImpl lists: <Name>Binding (a field per view with an id) and <Name>BindingImpl,
// skipping any class that the sources already hold; and androidx.databinding.DataBinderMapperImpl,
// the merged mapper that DataBindingUtil starts from.
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Every path here is relative to the working directory, so the tool must run from the folder that
 * holds src/main and stubs.
 */
public class Gen {
    /**
     * Each mapper is read only as text. Its package names the binding package, and its
     * put(R.layout.x, …) calls name the layouts.
     */
    static final String[] MAPPERS = {
        "src/main/java/com/telravio/privacy/DataBinderMapperImpl.java",
        "src/main/java/com/dramero/privacy_dialog/DataBinderMapperImpl.java",
    };
    /**
     * A hand-written <Class>.java in the binding package's folders under either root stops that
     * class being generated; only .java files are looked for.
     */
    static final String[] SOURCE_ROOTS = {"src/main/java", "stubs"};
    static final Path OUT = Path.of("target/generated-sources/databinding");

    /**
     * name is the camel-case field, type the qualified class, and id the raw id used for R.id,
     * null for the root field. include marks an <include> and stub a ViewStub; at most one is set.
     */
    record Field(String name, String type, String id, boolean include, boolean stub) {}

    public static void main(String[] args) throws Exception {
        for (String mapper : MAPPERS) {
            String text = Files.readString(Path.of(mapper));
            String pkg = find(text, "package ([\\w.]+);");
            String rImport = find(text, "import ([\\w.]+)\\.R;");
            // An R import in the mapper wins over its package: a mapper in package p with `import
            // q.R;` uses q.R, and one without it uses p.R.
            String r = (rImport != null ? rImport : pkg) + ".R";
            Set<String> layouts = new LinkedHashSet<>();
            // Both put(R.layout.item_row, and put(a.b.R.layout.item_row, give item_row. The set
            // drops repeats and keeps first-seen order.
            Matcher m = Pattern.compile("put\\((?:[\\w.]*\\.)?R\\.layout\\.(\\w+),").matcher(text);
            while (m.find()) {
                layouts.add(m.group(1));
            }
            for (String layout : layouts) {
                generate(pkg + ".databinding", r, layout);
            }
        }
        // Only MAPPERS[0]'s mapper is added to the merged mapper, however many mappers the loop
        // read.
        write("androidx.databinding", "DataBinderMapperImpl",
            "package androidx.databinding;\n\n"
            + "public class DataBinderMapperImpl extends MergedDataBinderMapper {\n"
            + "    DataBinderMapperImpl() {\n"
            + "        addMapper(new " + find(Files.readString(Path.of(MAPPERS[0])), "package ([\\w.]+);") + ".DataBinderMapperImpl());\n"
            + "    }\n}\n");
    }

    /**
     * Gives group 1 of the first match anywhere in the text, or null when nothing matches.
     */
    static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Splits on underscores and skips empty parts, so doubled or edge underscores vanish. Later
     * parts get a capital first letter and keep the rest as written: activity_main with upper
     * gives ActivityMain, and tv_title without it gives tvTitle. The first part is never
     * lowercased, so Tv_x gives TvX.
     */
    static String camel(String s, boolean upper) {
        StringBuilder b = new StringBuilder();
        for (String part : s.split("_")) {
            if (part.isEmpty()) continue;
            b.append(b.length() == 0 && !upper ? part.substring(0, 1) : part.substring(0, 1).toUpperCase()).append(part.substring(1));
        }
        return b.toString();
    }

    /**
     * A tag with a dot is taken as already qualified. View and ViewStub are in android.view and
     * WebView in android.webkit; any other bare tag is assumed to be in android.widget, so
     * TextView becomes android.widget.TextView.
     */
    static String typeOf(String tag) {
        if (tag.contains(".")) return tag;
        if (tag.equals("View") || tag.equals("ViewStub")) return "android.view." + tag;
        if (tag.equals("WebView")) return "android.webkit.WebView";
        return "android.widget." + tag;
    }

    /**
     * Walks the elements depth first in document order, which fixes the order of the fields and so
     * their binding slots. The root's own id is left to generate(), and the instanceof check skips
     * text and comment nodes.
     */
    static void collect(Element e, String pkg, List<Field> fields, boolean root) {
        // The parser is not namespace-aware, so the attribute is found by its literal name
        // android:id. A missing attribute gives an empty string, which fails the id/ check.
        String id = e.getAttribute("android:id");
        if (!root && id.contains("id/")) {
            // The name is what follows the first slash, so @+id/tv_title gives tv_title.
            String name = id.substring(id.indexOf('/') + 1);
            String tag = e.getTagName();
            if (tag.equals("include")) {
                String layout = e.getAttribute("layout");
                // An include's field is typed as the included layout's binding in the same
                // package, so layout="@layout/item_head" gives ItemHeadBinding.
                fields.add(new Field(camel(name, false), pkg + "." + camel(layout.substring(layout.indexOf('/') + 1), true) + "Binding", name, true, false));
            } else if (tag.equals("ViewStub")) {
                fields.add(new Field(camel(name, false), "androidx.databinding.ViewStubProxy", name, false, true));
            } else {
                fields.add(new Field(camel(name, false), typeOf(tag), name, false, false));
            }
        }
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element child) collect(child, pkg, fields, false);
        }
    }

    static boolean exists(String pkg, String cls) {
        for (String root : SOURCE_ROOTS) {
            if (new File(root + "/" + pkg.replace('.', '/') + "/" + cls + ".java").exists()) return true;
        }
        return false;
    }

    /**
     * A missing or malformed layout file throws, and the exception stops the whole run.
     */
    static void generate(String pkg, String r, String layout) throws Exception {
        File file = new File("src/main/res/layout/" + layout + ".xml");
        Element rootElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        String cls = camel(layout, true) + "Binding";
        List<Field> fields = new ArrayList<>();
        collect(rootElement, pkg, fields, true);
        // A root id becomes the first field. That field is fed from bindings[0], not from the id
        // table, so its id is null. all sets the constructor's parameter order.
        String rootId = rootElement.getAttribute("android:id");
        Field rootField = rootId.isEmpty() ? null
            : new Field(camel(rootId.substring(rootId.indexOf('/') + 1), false), typeOf(rootElement.getTagName()), null, false, false);
        List<Field> all = new ArrayList<>(fields);
        if (rootField != null) all.add(0, rootField);

        // The abstract class and its Impl are checked separately. A hand-written Binding can still
        // get a generated Impl, which calls its constructor with the component, the root, 0 and
        // every field in the order of all.
        if (!exists(pkg, cls)) {
            StringBuilder b = new StringBuilder();
            b.append("package ").append(pkg).append(";\n\n")
             .append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n")
             .append("import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n")
             .append("import androidx.databinding.DataBindingUtil;\nimport androidx.databinding.ViewDataBinding;\n\n")
             .append("public abstract class ").append(cls).append(" extends ViewDataBinding {\n");
            for (Field f : all) b.append("    @NonNull\n    public final ").append(f.type).append(' ').append(f.name).append(";\n");
            b.append("\n    protected ").append(cls).append("(Object _bindingComponent, View _root, int _localFieldCount");
            for (Field f : all) b.append(", ").append(f.type).append(' ').append(f.name);
            b.append(") {\n        super(_bindingComponent, _root, _localFieldCount);\n");
            for (Field f : all) b.append("        this.").append(f.name).append(" = ").append(f.name).append(";\n");
            b.append("    }\n\n")
             .append("    @NonNull\n    public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {\n")
             .append("        return DataBindingUtil.inflate(inflater, ").append(r).append(".layout.").append(layout).append(", root, attachToRoot);\n    }\n\n")
             .append("    @NonNull\n    public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater) {\n")
             .append("        return inflate(inflater, null, false);\n    }\n\n")
             .append("    @NonNull\n    public static ").append(cls).append(" bind(@NonNull View view) {\n")
             .append("        return DataBindingUtil.bind(view);\n    }\n}\n");
            write(pkg, cls, b.toString());
        }
        if (exists(pkg, cls + "Impl")) return;

        StringBuilder b = new StringBuilder();
        b.append("package ").append(pkg).append(";\n\n")
         .append("import android.util.SparseIntArray;\nimport android.view.View;\n")
         .append("import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n")
         .append("import androidx.databinding.DataBindingComponent;\nimport androidx.databinding.ViewDataBinding;\n\n")
         .append("public class ").append(cls).append("Impl extends ").append(cls).append(" {\n\n")
         .append("    @Nullable\n    private static final ViewDataBinding.IncludedLayouts sIncludes;\n")
         .append("    @Nullable\n    private static final SparseIntArray sViewsWithIds;\n")
         .append("    static {\n        sIncludes = null;\n        sViewsWithIds = new SparseIntArray();\n");
        // Slot 0 is the root and slot i+1 the i-th collected field. For example, fields tv_title
        // and iv_icon map R.id.tv_title to 1 and R.id.iv_icon to 2, and mapBindings is asked for 3
        // slots.
        for (int i = 0; i < fields.size(); i++) {
            b.append("        sViewsWithIds.put(").append(r).append(".id.").append(fields.get(i).id).append(", ").append(i + 1).append(");\n");
        }
        b.append("    }\n\n")
         .append("    public ").append(cls).append("Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {\n")
         .append("        this(bindingComponent, root, mapBindings(bindingComponent, root, ").append(fields.size() + 1).append(", sIncludes, sViewsWithIds));\n    }\n\n")
         .append("    private ").append(cls).append("Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {\n")
         .append("        super(bindingComponent, root, 0");
        // The root is cast from slot 0 only when it has an id, which matches the root-first order
        // of all.
        if (rootField != null) b.append("\n            , (").append(rootField.type).append(") bindings[0]");
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            String slot = "bindings[" + (i + 1) + "]";
            b.append("\n            , ");
            // An include's slot holds the included layout's root view, which that layout's binding
            // class binds; a ViewStub's slot holds the stub, wrapped in a proxy.
            if (f.include) b.append(f.type).append(".bind((View) ").append(slot).append(")");
            else if (f.stub) b.append("new androidx.databinding.ViewStubProxy((android.view.ViewStub) ").append(slot).append(")");
            else b.append("(").append(f.type).append(") ").append(slot);
        }
        // After the root's tag is cleared, setRootTag(root) attaches this binding to the root
        // view, and invalidateAll() asks for a first rebind.
        b.append("\n            );\n        ((View) bindings[0]).setTag(null);\n");
        for (Field f : fields) {
            // Each stub proxy is given its owning binding so that it can bind the stub's layout
            // once the stub inflates.
            if (f.stub) b.append("        this.").append(f.name).append(".setContainingBinding(this);\n");
        }
        // The layouts declare no variables, so setVariable accepts any id without storing it and
        // field changes never ask for a rebind. The only bindings left to run are those of
        // includes and inflated stubs.
        b.append("        setRootTag(root);\n        invalidateAll();\n    }\n\n")
         .append("    @Override\n    public void invalidateAll() {\n        synchronized(this) {\n            mDirtyFlags = 0x1L;\n        }\n        requestRebind();\n    }\n\n")
         .append("    @Override\n    public boolean hasPendingBindings() {\n        synchronized(this) {\n            return mDirtyFlags != 0;\n        }\n    }\n\n")
         .append("    @Override\n    public boolean setVariable(int variableId, @Nullable Object variable) {\n        return true;\n    }\n\n")
         .append("    @Override\n    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {\n        return false;\n    }\n\n")
         .append("    @Override\n    protected void executeBindings() {\n        synchronized(this) {\n            mDirtyFlags = 0;\n        }\n");
        for (Field f : fields) {
            if (f.include) b.append("        executeBindingsOn(").append(f.name).append(");\n");
            // A stub has a binding only after it has been inflated, hence the null check.
            if (f.stub) b.append("        if (").append(f.name).append(".getBinding() != null) {\n            executeBindingsOn(").append(f.name).append(".getBinding());\n        }\n");
        }
        // This initializer runs after the super constructor returns and before the constructor
        // body, whose invalidateAll() then sets the flags to 1.
        b.append("    }\n\n    private long mDirtyFlags = 0xffffffffffffffffL;\n}\n");
        write(pkg, cls + "Impl", b.toString());
    }

    /**
     * Creates the package folders under OUT and writes <cls>.java, replacing any file an earlier
     * run left.
     */
    static void write(String pkg, String cls, String source) throws Exception {
        Path dir = OUT.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Files.writeString(dir.resolve(cls + ".java"), source);
    }
}
