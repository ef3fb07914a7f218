#!/usr/bin/env bash
# Turns the pom's Android libraries (AARs) into what Maven and Robolectric can use:
# build/android-libs.jar (the AARs' classes and their R classes) and build/test-config
# (the linked resources that Robolectric reads). Run it before mvn.
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD/build
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$B" && mkdir -p "$B/aars" "$B/classes" "$B/res" "$B/gen" "$B/test-config/com/android/tools"

mvn -q -B dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$B/aars"

packages=()
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$B/aars/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$B/classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$B/res/$name.zip"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir src/main/res -o "$B/res/app.zip"

# R.java keeps its numbers: each of its fields becomes a stable id, and aapt2's own app R is dropped.
awk '/static final class/ { type = $5 }
     /public static int/ { name = $4; value = $6; sub(";", "", value); if (type == "style") gsub("_", ".", name);
                           printf "com.selrilor.myglec:%s/%s = 0x%08x\n", type, name, value }' \
  src/main/java/com/selrilor/myglec/R.java > "$B/stable-ids.txt"

overlays=()
for zip in "$B"/res/*.zip; do [ "$zip" != "$B/res/app.zip" ] && overlays+=(-R "$zip"); done
aapt2 link -o "$B/app.apk" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${overlays[@]}" -R "$B/res/app.zip" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" --stable-ids "$B/stable-ids.txt" --java "$B/gen"
rm "$B/gen/com/selrilor/myglec/R.java"
javac -nowarn -d "$B/classes" $(find "$B/gen" -name '*.java')
(cd "$B/classes" && jar cf "$B/android-libs.jar" .)

cat > "$B/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/app.apk
android_custom_package=com.selrilor.myglec
EOF
