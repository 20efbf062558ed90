/*
 * Converts a Map<K,V> to and from the library's streaming reader and writer. Each key goes through
 * b and each value through c_3, which the constructor builds around the given key and value
 * adapters, while d supplies the empty map to fill. Reading accepts two layouts, chosen by the
 * first token, and rejects a key whose put replaces a non-null value. Writing picks a layout from
 * the flag a.b_3 and, when that flag is set, from the kinds of element the keys turn into. The
 * static block fills z, which supplies an error prefix and one key text.
 */
package com.google.gson.jpush.internal.a;

import com.google.gson.jpush.ac;
import com.google.gson.jpush.af;
import com.google.gson.jpush.al;
import com.google.gson.jpush.k;
import com.google.gson.jpush.t;
import com.google.gson.jpush.w;
import com.google.gson.jpush.internal.ae;
import com.google.gson.jpush.internal.ag;
import com.google.gson.jpush.internal.u_2;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class m_2<K, V> extends al<Map<K, V>> {

    private static final String[] z;
    private final al<K> b;
    private final al<V> c_3;
    private final ae<? extends Map<K, V>> d;
    final l a;

    static {
        // Decodes the obfuscated message strings.
        String[] strings = new String[]{"", ""};
        // Each character is XORed with a key picked by its position modulo 5: 113, 63, 105, then
        // 94 for both remaining positions, so position 7 uses 105. Results are interned before
        // being stored in z.
        for (int n = 0; n < strings.length; n++) {
            char[] chars = strings[n].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                switch (j % 5) {
                    case 0:
                        key = 113;
                        break;
                    case 1:
                        key = 63;
                        break;
                    case 2:
                        key = 105;
                        break;
                    case 3:
                        key = 94;
                        break;
                    default:
                        key = 94;
                        break;
                }
                chars[j] = (char) (key ^ chars[j]);
            }
            strings[n] = new String(chars).intern();
        }
        z = strings;
    }

    public m_2(l outer, k gson, Type keyType, al<K> keyTypeAdapter, Type valueType, al<V> valueTypeAdapter, ae<? extends Map<K, V>> constructor) {
        super();
        this.a = outer;
        this.b = new y<>(gson, keyTypeAdapter, keyType);
        this.c_3 = new y<>(gson, valueTypeAdapter, valueType);
        this.d = constructor;
    }

    @Override
    public final Map<K, V> a(com.google.gson.jpush.b.a reader) {
        com.google.gson.jpush.b.c token = reader.f();
        Map<K, V> map;
        // When the first token equals c.i, the reader's j() consumes it and null is returned
        // instead of a map.
        if(token == com.google.gson.jpush.b.c.i) {
            reader.j();
            map = null;
        } else {
            map = d.a();
            K key;
            V replaced;
            // Token c.a selects the layout in which each entry is its own nested group: reader.a()
            // opens it, the key and then the value are read, and the loop's update reader.b()
            // closes it before e() is checked again.
            if(token == com.google.gson.jpush.b.c.a) {
                reader.a();
                for(; reader.e(); reader.b()) {
                    reader.a();
                    key = b.a(reader);
                    replaced = map.put(key, c_3.a(reader));
                    // put returns the earlier value, so a repeated key throws af built from z[1]
                    // and the key. A repeat whose earlier value was null is not caught.
                    if(replaced != null) {
                        throw new af(z[1] + key);
                    }
                }

                reader.b();
            } else {
                // Otherwise keys and values alternate inside one c()/d() pair, and u_2.a_3.a is
                // called on the reader before each key is read.
                reader.c();
                for(; reader.e();) {
                    u_2.a_3.a(reader);
                    key = b.a(reader);
                    replaced = map.put(key, c_3.a(reader));
                    if(replaced != null) {
                        throw new af(z[1] + key);
                    }
                }

                reader.d();
            }
        }

        return map;
    }

    @Override
    public final void a(com.google.gson.jpush.b.d writer, Map<K, V> map) throws IOException {
        if(map == null) {
            writer.f();
            return;
        }

        // With a.b_3 false every key goes out as String.valueOf(key), so a map {1=x, 2=y} writes
        // key texts 1 and 2. The value write sits in the loop's update clause, so it runs right
        // after its key.
        if(!a.b_3) {
            writer.d();
            Map.Entry<K, V> entry;
            for(Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator(); iterator.hasNext(); c_3.a(writer, entry.getValue())) {
                entry = iterator.next();
                writer.a(String.valueOf(entry.getKey()));
            }

            writer.e();
        } else {
            // Keys are first turned into elements by b and kept in lists parallel to the values,
            // so the same index in both lists belongs to the same entry.
            List<w> jsonElements = new ArrayList<>(map.size());
            List<V> values = new ArrayList<>(map.size());
            int i = 0;
            Map.Entry<K, V> entry;
            for(Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator(); iterator.hasNext();) {
                entry = iterator.next();
                w keyElement = b.a(entry.getKey());
                jsonElements.add(keyElement);
                values.add(entry.getValue());
                // The flag is only ever raised: once any key element is a t or z, the whole map
                // uses the nested-pair layout. Three keys with only the second a t still give i =
                // 1.
                i |= keyElement instanceof t ? 1 : 0;
                i |= keyElement instanceof com.google.gson.jpush.z ? 1 : 0;
            }

            // Each entry is written as its own b()/c() group, holding the key element through ag.a
            // and then the value.
            if(i != 0) {
                writer.b();
                for(int index = 0; index < jsonElements.size(); index++) {
                    writer.b();
                    ag.a(jsonElements.get(index), writer);
                    c_3.a(writer, (V) values.get(index));
                    writer.c();
                }

                writer.c();
            } else {
                String s;
                writer.d();
                for(int index = 0; index < jsonElements.size(); index++) {
                    w element = jsonElements.get(index);
                    // Remaining keys must be ac or y elements. An ac becomes text through the
                    // first of k(), a() and l() that holds, a y becomes z[0], and any other case
                    // throws AssertionError.
                    if(element instanceof ac) {
                        ac primitive = element.j();
                        if(primitive.k()) {
                            s = String.valueOf(primitive.b());
                        } else if(primitive.a()) {
                            s = Boolean.toString(primitive.g());
                        } else if(primitive.l()) {
                            s = primitive.c();
                        } else {
                            throw new AssertionError();
                        }
                    } else if(element instanceof com.google.gson.jpush.y) {
                        s = z[0];
                    } else {
                        throw new AssertionError();
                    }
                    writer.a(s);
                    c_3.a(writer, (V) values.get(index));
                }

                writer.e();
            }
        }
    }

}
