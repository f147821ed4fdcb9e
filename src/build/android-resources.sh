#!/usr/bin/env bash
# Builds the Android side of the app for plain Maven (no Gradle, no Android SDK):
#  - unpacks every library AAR that Maven copied to <target>/android/aar/{main,test};
#  - puts each AAR's classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test-only AARs);
#  - copies each main AAR's res/, makes it linkable by Debian's aapt (see sanitize below);
#  - merges the library manifests' <application> children into the app manifest;
#  - links src/main/res with every library res into one resource apk and writes the R classes
#    (com.teltenor.R with every id, and one R for each library package that has resources).
# Usage: android-resources.sh <target dir> <AndroidManifest.xml> <res dir> <framework-res.apk> <aapt>
set -euo pipefail

target=$1 manifest=$2 appres=$3 framework=$4 aapt=$5
app_package=com.teltenor
# The first commit holds these two R classes: no R is generated for their packages.
given_r="androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate"

command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install aapt" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

work=$target/android
unpacked=$work/unpacked
rm -rf "$unpacked" "$work/res" "$target/generated-sources/r"
mkdir -p "$unpacked" "$work/res" "$target/generated-sources/r" "$target/classes" "$target/test-classes"

# Remove what the previous run extracted, so that a changed library leaves no stale class behind.
for list in "$work"/extracted-*.txt; do
    [ -f "$list" ] || continue
    dir=$(head -n 1 "$list")
    tail -n +2 "$list" | while read -r f; do rm -f "$dir/$f"; done
    rm -f "$list"
done

extract_classes() { # <unpacked aar> <destination> <list name>
    local aar=$1 dest=$2 list=$work/extracted-$3.txt jar
    echo "$dest" > "$list"
    for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -Z1 "$jar" | grep -v '/$' >> "$list" || true
        unzip -qo "$jar" -d "$dest"
    done
    rm -rf "$dest/META-INF/MANIFEST.MF" "$dest/module-info.class" "$dest/META-INF/versions"
}

# Framework attributes that Debian's API-29 framework-res knows.
attrs=$work/framework-attrs.txt
if [ ! -s "$attrs" ]; then
    "$aapt" dump resources "$framework" | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's|android:attr/||' | sort -u > "$attrs"
fi

sanitize() { # <res dir>: makes library res written for aapt2 and newer platforms linkable by aapt
    local res=$1
    find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
        s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
        s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;'
    find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
    local unknown
    unknown=$(grep -rhoP '(?<![@?/])android:[a-z][A-Za-z0-9_]*(?!/)' "$res" | sed 's/android://' | sort -u | comm -23 - "$attrs" || true)
    local attr
    for attr in $unknown; do
        find "$res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e "
            s{<attr name=\"android:$attr\"\\s*/>}{<attr name=\"android_$attr\" format=\"reference|float|integer|boolean|color|dimension|string\"/>}g;
            s{<item name=\"android:$attr\">[^<]*</item>}{}g;
            s{\\sandroid:$attr=\"[^\"]*\"}{}g;"
    done
}

packages=()
res_dirs=()
app_children=$work/library-components.xml
: > "$app_children"
shopt -s nullglob
for aar in "$target"/android/aar/main/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    extract_classes "$dir" "$target/classes" "$name"
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
        cp -r "$dir/res" "$work/res/$name"
        sanitize "$work/res/$name"
        res_dirs+=(-S "$work/res/$name")
        pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -n 1 | sed 's/package="//; s/"//')
        case " $given_r " in *" $pkg "*) ;; *) packages+=("$pkg") ;; esac
    fi
    # <application> children of the library manifest, tools:* attributes dropped.
    perl -0ne 'if (/<application\b[^>]*?>(.*?)<\/application>/s) { $c = $1; $c =~ s/\s+tools:[A-Za-z]+="[^"]*"//g;
        $c =~ s/\$\{applicationId\}/'"$app_package"'/g; print $c, "\n" }' "$dir/AndroidManifest.xml" >> "$app_children"
done
for aar in "$target"/android/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    [ -f "$target/android/aar/main/$name.aar" ] && continue
    dir=$unpacked/$name
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    extract_classes "$dir" "$target/test-classes" "$name"
done

# Merged manifest: the app's own plus the library components.
perl -0pe 'BEGIN { local $/; open my $f, "<", "'"$app_children"'"; $extra = <$f> } s{</application>}{$extra</application>}' \
    "$manifest" > "$work/AndroidManifest.xml"

extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$work/assets"
"$aapt" package -f -m --auto-add-overlay \
    -M "$work/AndroidManifest.xml" \
    -S "$appres" "${res_dirs[@]}" \
    -A "$work/assets" \
    -I "$framework" \
    -J "$target/generated-sources/r" -F "$work/resources.ap_" \
    --extra-packages "$extra" \
    --output-text-symbols "$work"
echo "android-resources: linked $((${#res_dirs[@]} / 2)) library res folders, R for $app_package and ${#packages[@]} library packages"
