#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of the AARs that maven-dependency-plugin copied
# on the class paths, compiles the resources with aapt into R.java and target/resources.ap_, and
# tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
rm -rf "$target/aar/x" && mkdir -p "$target/aar/x"
res=()
packages=()
for kind in main test; do
  classes=$target/classes
  [ "$kind" = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$target/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aar/x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    [ "$kind" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt2-only constructs that Debian's aapt can't read
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ralvanix.cashcalculator
PROPS
