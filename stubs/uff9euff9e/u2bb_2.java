// Stand-in for uff9euff9e.u2bb_2 (minified document-tree library, no artifact): a document of a tree that the user
// granted, reached through DocumentsContract; members carry the names its callers use, with the work their calls show.
package uff9euff9e;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.util.ArrayList;
import java.util.List;

public class u2bb_2 {
    private final Context context;
    private final Uri uri;

    private u2bb_2(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** The document at the root of a granted tree. */
    public static u2bb_2 ʿ(Context context, Uri treeUri) {
        return new u2bb_2(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
    }

    private String query(String column) {
        try (Cursor c = context.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** A plain file. */
    public boolean ˉ() {
        String type = query(Document.COLUMN_MIME_TYPE);
        return type != null && !Document.MIME_TYPE_DIR.equals(type);
    }

    /** A folder. */
    public boolean ˈ() {
        return Document.MIME_TYPE_DIR.equals(query(Document.COLUMN_MIME_TYPE));
    }

    /** Present. */
    public boolean ʾ() {
        return query(Document.COLUMN_DOCUMENT_ID) != null;
    }

    /** The display name. */
    public String ˆ() {
        return query(Document.COLUMN_DISPLAY_NAME);
    }

    /** Deletes the document. */
    public boolean ʽ() {
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            return false;
        }
    }

    private u2bb_2 create(String mimeType, String name) {
        try {
            Uri created = DocumentsContract.createDocument(context.getContentResolver(), uri, mimeType, name);
            return created == null ? null : new u2bb_2(context, created);
        } catch (Exception e) {
            return null;
        }
    }

    /** Creates a file of that type and name in this folder. */
    public u2bb_2 ʼ(String mimeType, String name) {
        return create(mimeType, name);
    }

    /** Creates a folder of that name in this folder. */
    public u2bb_2 ʻ(String name) {
        return create(Document.MIME_TYPE_DIR, name);
    }

    /** The documents in this folder. */
    public u2bb_2[] ˊ() {
        ContentResolver resolver = context.getContentResolver();
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        List<u2bb_2> list = new ArrayList<>();
        try (Cursor c = resolver.query(children, new String[]{Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            while (c != null && c.moveToNext()) {
                list.add(new u2bb_2(context, DocumentsContract.buildDocumentUriUsingTree(uri, c.getString(0))));
            }
        } catch (Exception ignored) {
        }
        return list.toArray(new u2bb_2[0]);
    }
}
